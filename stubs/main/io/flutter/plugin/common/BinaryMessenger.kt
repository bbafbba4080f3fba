// Stand-in for the Flutter engine's messenger (the engine is a host program, not served here).
// Channels are a table by name; values pass as they are, with no byte encoding.
package io.flutter.plugin.common

interface BinaryMessenger {
    /** Sets, or with null clears, a channel's handler: a MethodCallHandler or a StreamHandler. */
    fun setMessageHandler(channel: String, handler: Any?)
}
