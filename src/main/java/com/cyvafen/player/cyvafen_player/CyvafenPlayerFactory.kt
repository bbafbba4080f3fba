/*
 * Builds a CyvafenPlayerView for each Flutter platform view request, decoding creation arguments
 * with the standard message codec and handing the view the shared messenger.
 */
package com.cyvafen.player.cyvafen_player

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class CyvafenPlayerFactory(private val messenger: BinaryMessenger) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        // Arguments that are not a map become null instead of failing the cast.
        val creationParams = args as? Map<String, Any>
        return CyvafenPlayerView(context!!, viewId, creationParams, messenger)
    }
}
