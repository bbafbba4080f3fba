/*
 * Checks the player view's normal behaviour on the local sample stream. It covers opening at a
 * continue-watch second, the quality cap on an L3 device, the once-a-second playbackTime events,
 * and the controls. The controls are driven both through the view 7 method channel and through the
 * on-screen buttons. Every test starts from openReady, so the player has already reported READY
 * once. Time advances in Host's 10 ms steps of the shadowed clock, which is why the position
 * checks allow a range.
 */
package com.cyvafen.player.cyvafen_player

import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowInsets
import android.widget.ImageButton
import android.widget.TextView
import me.cyvafen.abwaabv2_app.Host
import me.cyvafen.abwaabv2_app.MainActivity
import me.cyvafen.abwaabv2_app.PlayerTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ShadowMediaDrm

@RunWith(RobolectricTestRunner::class)
class PlayerTest : PlayerTestBase() {
    @Test
    fun opensPlaysReportsReadyOnceAndSeeksOnceToTheContinueWatchSecond() {
        val (view, events) = openReady(continueWatchTimeInSec = 2)
        // The wait ends once the position reaches the 2 s continue-watch point. The next 2500 ms
        // of steps then land between 4000 and 5000 ms, allowing for how far the wait itself
        // overshot.
        Host.waitUntil(view) { view.exoPlayer.currentPosition >= 2000 }
        Host.advance(view, 2500)

        val player = view.exoPlayer
        assertTrue(player.isPlaying)
        assertTrue(player.currentPosition in 4000..5000)
        // The seek to the continue-watch second must not produce a second stateReady event.
        assertEquals(1, events.count { it == mapOf("event" to "stateReady") })
        val remaining = view.find<TextView>(R.id.video_duration_txt).text.toString()
        // At 4 to 5 s played, the label reads one or two seconds remaining, depending on where the
        // last tick fell; the text is passed as the failure message.
        assertTrue(remaining, remaining in listOf("- 00:01", "- 00:02"))
        assertEquals(listOf("1080p", "720p", "360p"), view.videoQualitiesList.map { it.title })
    }

    @Test
    fun anL3DeviceGetsThe480pCappedSelectorAndQualities() {
        // The shadowed DRM reports security level L3; the base class's @After sets it back to L1
        // for the next test.
        ShadowMediaDrm.securityLevel = "L3"
        val (view, _) = openReady()

        assertEquals(480, view.exoPlayer.trackSelectionParameters.maxVideoHeight)
        // Of the stream's 1080p, 720p and 360p renditions, only the one under the 480 cap is
        // offered.
        assertEquals(listOf("360p"), view.videoQualitiesList.map { it.title })
    }

    @Test
    fun playbackTimeComesEachSecondWhilePlayingAndStopsWhenPausedOrEnded() {
        val (view, events) = openReady()
        Host.advance(view, 3000)

        val ticks = events.filterIsInstance<Map<*, *>>().filter { it["event"] == "playbackTime" }
        // Three seconds of playing give three or four ticks. Their seconds must run 0, 1, 2 and so
        // on with no gap or repeat. The last tick may trail the player's current second by at most
        // one.
        assertTrue(ticks.size in 3..4)
        val seconds = ticks.map { it["seconds"] as Int }
        assertEquals((0 until seconds.size).toList(), seconds)
        assertTrue(view.exoPlayer.currentPosition / 1000 - seconds.last() in 0..1)

        // Pausing must stop the ticks: two more seconds of steps add no event.
        Host.call(activity, methods, "pause")
        val afterPause = events.size
        Host.advance(view, 2000)
        assertEquals(afterPause, events.size)

        Host.call(activity, methods, "play")
        // After play resumes, the stream runs to its end, which clears isPlaying; ended playback
        // must add no event either.
        Host.waitUntil(view) { !view.exoPlayer.isPlaying }
        val afterEnd = events.size
        Host.advance(view, 2000)
        assertEquals(afterEnd, events.size)
    }

    @Test
    fun methodChannelDrivesThePlayer() {
        val (view, _) = openReady()
        val playPause = view.find<ImageButton>(R.id.play_pause_btn)
        val volume = view.find<ImageButton>(R.id.volume_btn)

        Host.call(activity, methods, "pause")
        assertFalse(view.exoPlayer.isPlaying)
        assertEquals(R.drawable.ic_play, playPause.iconId())
        // The icon is set to pause by hand, so the second pause call shows whether a pause on an
        // already paused player touches the button. The call answers success and leaves the icon
        // as set.
        playPause.setImageResource(R.drawable.ic_pause)
        assertEquals("success", Host.call(activity, methods, "pause").kind)
        assertEquals(R.drawable.ic_pause, playPause.iconId())

        Host.call(activity, methods, "play")
        // 20 ms of steps let the player report playing before the check.
        Host.advance(view, 20)
        assertTrue(view.exoPlayer.isPlaying)
        assertEquals(R.drawable.ic_pause, playPause.iconId())

        Host.call(activity, methods, "mute")
        assertEquals(0f, view.exoPlayer.volume)
        assertEquals(R.drawable.ic_mute_sound, volume.iconId())
        Host.call(activity, methods, "unMute")
        assertEquals(1f, view.exoPlayer.volume)
        assertEquals(R.drawable.ic_sounds, volume.iconId())
        Host.call(activity, methods, "mute")
        // The on-screen volume button follows the state the channel set: after a channel mute, one
        // tap unmutes.
        volume.performClick()
        assertEquals(1f, view.exoPlayer.volume)
        assertEquals(R.drawable.ic_sounds, volume.iconId())

        assertEquals(mapOf("seconds" to 6000L), Host.call(activity, methods, "videoDuration").value)
        // Hiding the decor first makes the effect of showSystemDecor visible as the navigation
        // bars coming back.
        view.hideSystemDecor()
        assertEquals("success", Host.call(activity, methods, "showSystemDecor").kind)
        assertTrue(activity.navigationBarsShown())
        // seek is not handled on this channel and answers notImplemented.
        assertEquals("notImplemented", Host.call(activity, methods, "seek").kind)
        assertEquals("success", Host.call(activity, methods, "dispose").kind)
        assertTrue(view.exoPlayer.isReleased)
    }

    @Test
    fun onScreenControlsDriveThePlayer() {
        val (view, _) = openReady()
        val playPause = view.find<ImageButton>(R.id.play_pause_btn)
        val center = view.find<ImageButton>(R.id.center_play_btn)

        playPause.performClick()
        assertFalse(view.exoPlayer.isPlaying)
        assertEquals(R.drawable.ic_play, playPause.iconId())
        assertEquals(View.VISIBLE, center.visibility)
        // The center button resumes playback and hides itself once the player is playing.
        center.performClick()
        Host.advance(view, 20)
        assertTrue(view.exoPlayer.isPlaying)
        assertEquals(R.drawable.ic_pause, playPause.iconId())
        assertEquals(View.GONE, center.visibility)

        view.find<ImageButton>(R.id.skip_forward_btn).performClick()
        // A forward skip from near the start reaches the end of the stream, within 1 ms. The
        // backward skip that follows lands on 0 rather than going negative.
        assertTrue(view.exoPlayer.duration - view.exoPlayer.currentPosition <= 1)
        view.find<ImageButton>(R.id.skip_backward_btn).performClick()
        assertEquals(0, view.exoPlayer.currentPosition)

        val volume = view.find<ImageButton>(R.id.volume_btn)
        volume.performClick()
        assertEquals(0f, view.exoPlayer.volume)
        assertEquals(R.drawable.ic_mute_sound, volume.iconId())
        volume.performClick()
        assertEquals(1f, view.exoPlayer.volume)
        assertEquals(R.drawable.ic_sounds, volume.iconId())

        val fullscreen = view.find<ImageButton>(R.id.fullscreen_btn)
        fullscreen.performClick()
        // The first tap locks landscape, switches to the minimize icon and hides the navigation
        // bars. The second tap releases the orientation and restores both.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertEquals(R.drawable.ic_minimize, fullscreen.iconId())
        assertFalse(activity.navigationBarsShown())
        fullscreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        assertEquals(R.drawable.ic_fullscreen, fullscreen.iconId())
        assertTrue(activity.navigationBarsShown())
    }

    /**
     * Kotlin's infix and binds tighter than !=, so this tests only the navigation-bars bit of the
     * requested visible types.
     */
    private fun MainActivity.navigationBarsShown() =
        window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.navigationBars() != 0
}
