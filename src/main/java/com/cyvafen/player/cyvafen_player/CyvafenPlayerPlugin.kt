package com.cyvafen.player.cyvafen_player

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * Registers the player's platform-view factory under the view type the Dart side creates.
 */
class CyvafenPlayerPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        binding.platformViewRegistry.registerViewFactory(
            "cyvafen_player",
            CyvafenPlayerFactory(binding.binaryMessenger)
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
