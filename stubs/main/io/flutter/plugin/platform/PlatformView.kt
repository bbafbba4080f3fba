// Stand-in for the Flutter engine's platform view: a native view that the engine shows and disposes.
package io.flutter.plugin.platform

import android.view.View

interface PlatformView {
    fun getView(): View?
    fun dispose()
}
