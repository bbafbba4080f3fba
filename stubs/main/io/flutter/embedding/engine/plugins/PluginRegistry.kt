// Stand-in for the Flutter engine's plugin registry: adding a plugin attaches it to the engine,
// removing it detaches it.
package io.flutter.embedding.engine.plugins

class PluginRegistry(private val binding: FlutterPlugin.FlutterPluginBinding) {
    private val plugins = mutableMapOf<Class<out FlutterPlugin>, FlutterPlugin>()

    fun add(plugin: FlutterPlugin) {
        if (plugins.containsKey(plugin.javaClass)) return
        plugins[plugin.javaClass] = plugin
        plugin.onAttachedToEngine(binding)
    }

    fun remove(pluginClass: Class<out FlutterPlugin>) {
        plugins.remove(pluginClass)?.onDetachedFromEngine(binding)
    }
}
