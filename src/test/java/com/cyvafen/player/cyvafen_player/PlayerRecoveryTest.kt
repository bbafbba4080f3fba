/*
 * Drives view 7 of the shared base through three failure paths. First, a refused connection must
 * wait for an internet-capable network and then prepare again. Second, a video decoder whose first
 * configure throws must cause the player to be replaced by a new one that plays. Third, a disposed
 * view must release its player and send nothing more. Each test steps the shadowed clock through
 * Host and reads both the player and the events list the Dart side would receive.
 */
package com.cyvafen.player.cyvafen_player

import android.content.Context
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.Surface
import android.widget.TextView
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import me.cyvafen.abwaabv2_app.Host
import me.cyvafen.abwaabv2_app.PlayerTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.LocalVideoServer
import java.net.URI
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class PlayerRecoveryTest : PlayerTestBase() {
    @Test
    fun aConnectionFailureWaitsForANetworkWithInternetThenPreparesAgain() {
        val url = server.url
        // Closing the server before opening leaves the URL pointing at a closed port, so the first
        // load cannot connect.
        server.close()
        val view = Host.openPlayer(activity, 7, url + "master.m3u8")
        val events = Host.listen(activity, "com.cyvafen.avplayer/7/events")
        Host.waitUntil(view) { view.exoPlayer.playerError != null }
        assertEquals(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, view.exoPlayer.playerError!!.errorCode)
        Host.advance(view, 2000)
        // Two seconds after the failure, no error, READY or tick has reached the events channel.
        assertTrue(events.isEmpty())

        // A new server on the same port makes the old URL reachable again before the network is
        // reported.
        server = LocalVideoServer(port = URI(url).port)
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = ShadowNetwork.newInstance(1)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        // onAvailable is called on a copy of the registered callbacks, so a callback that
        // unregisters itself during the call cannot disturb the loop.
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(network) }
        Host.waitUntil(view) { mapOf("event" to "stateReady") in events }
        // The new READY arrives with the position still under one second, so playback starts again
        // from the beginning of the stream.
        assertTrue(view.exoPlayer.currentPosition < 1000)
    }

    @Test
    fun aDecoderInitFailureRebuildsThePlayer() {
        // A decoder for the stream's video that fails the first time it is configured.
        var failures = 1
        val format = MediaFormat.createVideoFormat("video/avc", 1920, 1080)
        // Baseline profile at level 4.2 with the flexible YUV 4:2:0 color format makes the codec
        // list offer this decoder for the 1920x1080 AVC format above.
        val level = CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileBaseline; level = CodecProfileLevel.AVCLevel42 }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("failing.avc.decoder")
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                .setProfileLevels(arrayOf(level)).setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build())
            .build())
        // Input and output buffers are 1024 bytes each, and process writes nothing. On the first
        // configure, failures goes from 1 to 0 and onConfigured throws. On every later configure
        // it goes from 0 downward without throwing.
        ShadowMediaCodec.addDecoder("failing.avc.decoder", ShadowMediaCodec.CodecConfig(1024, 1024, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: ByteBuffer, output: ByteBuffer) {}
            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
                if (failures-- > 0) throw IllegalStateException("cannot start")
            }
        }))
        try {
            val view = Host.openPlayer(activity, 7, server.url + "master.m3u8")
            val events = Host.listen(activity, "com.cyvafen.avplayer/7/events")
            val first = view.exoPlayer
            // The view swaps in a new ExoPlayer after the decoder failure; the loop steps until
            // the reference changes.
            Host.waitUntil(view) { view.exoPlayer !== first }
            assertNotSame(first, view.exoPlayer)
            assertTrue(first.isReleased)
            // The rebuilt player gets 1.5 s of steps to prepare on the now-working decoder and
            // start playing.
            Host.advance(view, 1500)
            assertTrue(view.exoPlayer.isPlaying)
            assertTrue(mapOf("event" to "stateReady") in events)
        } finally {
            // Restores the shadow codec list and codecs, and clears the decoder cache, which would
            // otherwise keep offering the failing decoder to later tests in the same process.
            ShadowMediaCodecList.reset()
            ShadowMediaCodec.clearCodecs()
            MediaCodecUtil.clearDecoderInfoCache()
        }
    }

    @Test
    fun disposingTheViewReleasesThePlayerAndStopsTheTicks() {
        val (view, events) = openReady()
        Host.advance(view, 1000)
        // Disposes view 7 through the engine's controller, the same path the base's @After takes.
        activity.flutterEngine!!.platformViewsController.disposeView(7)
        val count = events.size
        val remaining = view.find<TextView>(R.id.video_duration_txt)
        // Blanking the remaining-time label means any later tick would show up as the text coming
        // back.
        remaining.text = ""
        Host.advance(view, 2000)

        assertTrue(view.exoPlayer.isReleased)
        assertEquals(count, events.size)
        assertEquals("", remaining.text.toString())
    }
}
