// Stand-in for the Flutter engine's platform-views controller. It holds the registered factories
// and, for the Dart side, creates a view of a registered type into the activity's content frame
// (with MutableContextWrapper(activity) as context, as the engine does) and disposes it.
package io.flutter.plugin.platform

import android.app.Activity
import android.content.MutableContextWrapper
import android.widget.FrameLayout

class PlatformViewsController : PlatformViewRegistry {
    private val factories = mutableMapOf<String, PlatformViewFactory>()
    private val views = mutableMapOf<Int, PlatformView>()
    private var activity: Activity? = null
    private var frame: FrameLayout? = null

    override fun registerViewFactory(viewTypeId: String, factory: PlatformViewFactory): Boolean {
        if (factories.containsKey(viewTypeId)) return false
        factories[viewTypeId] = factory
        return true
    }

    fun attach(activity: Activity, frame: FrameLayout) {
        this.activity = activity
        this.frame = frame
    }

    fun createView(viewType: String, viewId: Int, creationParams: Any?): PlatformView {
        val factory = factories[viewType] ?: throw IllegalStateException("No factory for $viewType")
        val view = factory.create(MutableContextWrapper(activity), viewId, creationParams)
        views[viewId] = view
        frame?.addView(view.getView())
        return view
    }

    fun disposeView(viewId: Int) {
        val view = views.remove(viewId) ?: return
        frame?.removeView(view.getView())
        view.dispose()
    }
}
