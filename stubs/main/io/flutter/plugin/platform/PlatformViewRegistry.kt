// Stand-in for the Flutter engine's registry of platform-view factories, by view type.
package io.flutter.plugin.platform

interface PlatformViewRegistry {
    fun registerViewFactory(viewTypeId: String, factory: PlatformViewFactory): Boolean
}
