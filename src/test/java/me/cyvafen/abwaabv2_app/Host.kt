package me.cyvafen.abwaabv2_app

import android.os.Looper
import android.widget.ImageView
import androidx.media3.exoplayer.ExoPlayer
import com.cyvafen.player.cyvafen_player.CyvafenPlayerView
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubs.LocalVideoServer
import stubs.ShadowMediaDrm
import java.time.Duration

/** Plays the Android host's part and the Dart side, for the start and the tests. */
object Host {
    const val EVENTS = "me.cyvafen.abwaabv2_app/events"

    /** Starts MainActivity from the manifest, after MainApplication, as a device does. */
    fun launch(): MainActivity {
        // Every graph URL then names a host that never resolves: no event leaves the machine.
        FacebookSdk.setFacebookDomain("invalid")
        // A device creates the merged manifest's providers before any activity; Robolectric
        // leaves that to its host, so this creates Facebook's init provider.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The Dart side's call of a method on a channel; the answer is read from the returned Answer. */
    fun call(activity: MainActivity, channel: String, method: String, arguments: Any? = null): Answer =
        Answer().also { activity.flutterEngine!!.dartExecutor.invokeMethod(channel, method, arguments, it) }

    /** The Dart side's listen on an event channel; returns the events as they come. */
    fun listen(activity: MainActivity, channel: String): List<Any?> {
        val events = mutableListOf<Any?>()
        activity.flutterEngine!!.dartExecutor.listen(channel, null, object : EventChannel.EventSink {
            override fun success(event: Any?) { events.add(event) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { events.add(errorCode) }
            override fun endOfStream() {}
        })
        return events
    }

    /** The Dart side's creation of a cyvafen_player view, as the engine does it. */
    fun openPlayer(activity: MainActivity, viewId: Int, videoUrl: String, continueWatchTimeInSec: Int = 0) =
        activity.flutterEngine!!.platformViewsController.createView(
            "cyvafen_player", viewId,
            mapOf("videoUrl" to videoUrl, "licenseUrl" to videoUrl.substringBeforeLast('/') + "/license",
                "continueWatchTimeInSec" to continueWatchTimeInSec)
        ) as CyvafenPlayerView

    /** Runs the main looper and the player's thread in 10 ms steps of the shadowed clock. */
    fun advance(view: CyvafenPlayerView, millis: Long) {
        repeat((millis / 10).toInt()) { step(view.exoPlayer) }
    }

    /** Steps until the condition holds; fails after 20 s of real time. */
    fun waitUntil(view: CyvafenPlayerView, condition: () -> Boolean) {
        val deadline = System.nanoTime() + 20_000_000_000
        while (!condition()) {
            check(System.nanoTime() < deadline) { "condition not met in time" }
            step(view.exoPlayer)
        }
    }

    /** The player's thread runs first, so the main thread reads positions of the same moment. */
    private fun step(player: ExoPlayer) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(10))
        if (!player.isReleased) shadowOf(player.playbackLooper).idle()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(1)
    }
}

/** What a channel call answered: "success" with its value, "error" or "notImplemented". */
class Answer : MethodChannel.Result {
    var kind: String? = null
    var value: Any? = null

    override fun success(result: Any?) { kind = "success"; value = result }
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { kind = "error"; value = errorCode }
    override fun notImplemented() { kind = "notImplemented" }
}

/** A started app, the sample stream on a local server, and the Dart side's channels of view 7. */
abstract class PlayerTestBase {
    lateinit var server: LocalVideoServer
    lateinit var activity: MainActivity
    val methods = "com.cyvafen.avplayer/7/methods"

    @Before
    fun startApp() {
        server = LocalVideoServer()
        activity = Host.launch()
    }

    @After
    fun stop() {
        activity.flutterEngine!!.platformViewsController.disposeView(7)
        server.close()
        ShadowMediaDrm.securityLevel = "L1"
    }

    /** Opens view 7, listens to its events and waits for its first READY. */
    fun openReady(continueWatchTimeInSec: Int = 0): Pair<CyvafenPlayerView, List<Any?>> {
        val view = Host.openPlayer(activity, 7, server.url + "master.m3u8", continueWatchTimeInSec)
        val events = Host.listen(activity, "com.cyvafen.avplayer/7/events")
        Host.waitUntil(view) { mapOf("event" to "stateReady") in events }
        return view to events
    }

    fun <T : android.view.View> CyvafenPlayerView.find(id: Int): T = getView().findViewById(id)

    fun ImageView.iconId() = shadowOf(drawable).createdFromResId
}
