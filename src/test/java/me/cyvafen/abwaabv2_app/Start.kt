package me.cyvafen.abwaabv2_app

import android.widget.TextView
import com.cyvafen.player.cyvafen_player.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.LocalVideoServer

/**
 * The start, which Robolectric (the Android host here) runs:
 *     mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 * It launches the app, then plays the Dart side once: opens a player on the local sample stream,
 * listens to its events, lets it play four seconds and asks for the duration.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        LocalVideoServer().use { server ->
            val activity = Host.launch()
            val view = Host.openPlayer(activity, 0, server.url + "master.m3u8", continueWatchTimeInSec = 2)
            val events = Host.listen(activity, "com.cyvafen.avplayer/0/events")
            Host.advance(view, 4000)
            val duration = Host.call(activity, "com.cyvafen.avplayer/0/methods", "videoDuration")
            println("events: $events")
            println("remaining time: ${view.getView().findViewById<TextView>(R.id.video_duration_txt).text}")
            println("qualities: ${view.videoQualitiesList.joinToString { it.title }}")
            println("duration: ${duration.value}")
            activity.flutterEngine!!.platformViewsController.disposeView(0)
        }
    }
}
