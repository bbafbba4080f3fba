// Stand-in for the Flutter engine's codec: values pass through the stand-in messenger as they
// are, so it only names the codec a platform-view factory asks for.
package io.flutter.plugin.common

class StandardMessageCodec private constructor() {
    companion object {
        @JvmField
        val INSTANCE = StandardMessageCodec()
    }
}
