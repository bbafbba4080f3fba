// Stand-in for the Flutter engine's platform-view factory: the engine calls create for each view
// of the factory's type, with the creation params as Dart sent them.
package io.flutter.plugin.platform

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec

abstract class PlatformViewFactory(val createArgsCodec: StandardMessageCodec?) {
    abstract fun create(context: Context?, viewId: Int, args: Any?): PlatformView
}
