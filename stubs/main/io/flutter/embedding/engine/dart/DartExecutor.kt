// Stand-in for the Flutter engine's Dart executor and messenger. Channels are a table by name;
// the Dart side, which the start and the tests play, calls methods and listens through it.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DartExecutor : BinaryMessenger {
    private val handlers = mutableMapOf<String, Any>()

    val binaryMessenger: BinaryMessenger
        get() = this

    override fun setMessageHandler(channel: String, handler: Any?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** A channel with no handler answers notImplemented, as Dart sees a missing plugin. */
    fun invokeMethod(channel: String, method: String, arguments: Any?, result: MethodChannel.Result) {
        val handler = handlers[channel] as MethodChannel.MethodCallHandler?
        if (handler == null) result.notImplemented() else handler.onMethodCall(MethodCall(method, arguments), result)
    }

    fun listen(channel: String, arguments: Any?, events: EventChannel.EventSink) {
        (handlers.getValue(channel) as EventChannel.StreamHandler).onListen(arguments, events)
    }

    fun cancel(channel: String, arguments: Any?) {
        (handlers[channel] as EventChannel.StreamHandler?)?.onCancel(arguments)
    }
}
