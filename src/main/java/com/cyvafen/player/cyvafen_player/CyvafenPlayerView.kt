/*
 * Runs an ExoPlayer video player with its own on-screen controls inside a Flutter platform view.
 * The constructor opens a method channel and an event channel named with the view identifier,
 * reads the video URL, license URL and resume second from the creation params, then binds the
 * views, click handlers and player in that order. Flutter method calls and button taps both drive
 * the same exoPlayer and the shared isMuted and isFullscreen flags. Player callbacks report back
 * to Flutter through the event sink: "stateReady" once, then "playbackTime" in seconds once per
 * second while playing. Decoder start failures rebuild the player with software decoder fallback,
 * and connection failures wait for an internet-capable network before preparing again.
 */
package com.cyvafen.player.cyvafen_player

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.content.pm.ActivityInfo
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.ui.PlayerView
import com.cyvafen.player.cyvafen_player.data.SpeedOptionData
import com.cyvafen.player.cyvafen_player.data.VideoQualityData
import com.cyvafen.player.cyvafen_player.helpers.Constants
import com.cyvafen.player.cyvafen_player.helpers.PlayerHelper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class CyvafenPlayerView(
    context: Context,
    private val viewIdentifier: Int,
    private val creationParams: Map<String, Any>?,
    private val messenger: BinaryMessenger
) : FrameLayout(context), PlatformView {
    /**
     * Inflated with a null parent, so it is not attached to this FrameLayout; getView hands this
     * inflated tree to Flutter, and all the lateinit views below are found inside it.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.cyvafen_player_view, null)
    /**
     * Main-looper handler that drives both once-per-second runnables, so their reads of exoPlayer
     * and writes to views happen on the thread that built the player.
     */
    private val handler = android.os.Handler(Looper.getMainLooper())
    private val playerHelper = PlayerHelper()

    // UI Components
    private lateinit var playerView: PlayerView
    lateinit var playPauseBtn: ImageButton
    private lateinit var centerPlayBtn: ImageButton
    private lateinit var skipForwardBtn: ImageButton
    private lateinit var skipBackwardBtn: ImageButton
    private lateinit var videoDurationTxt: TextView
    lateinit var volumeBtn: ImageButton
    private lateinit var settingsBtn: ImageButton
    private lateinit var fullscreenBtn: ImageButton

    lateinit var exoPlayer: ExoPlayer

    // Video Parameters
    private lateinit var videoUrl: String
    private lateinit var licenseUrl: String
    /**
     * Resume point in seconds; 0 or less means no resume seek is made once the video is ready.
     */
    private var continueWatchTimeInSec = 0


    // Variables
    var videoQualitiesList = mutableListOf<VideoQualityData>()
    private var isFullscreen = false
    private var isMuted = false
    /**
     * Makes sure the "stateReady" event goes out only on the first STATE_READY, not after every
     * later seek or rebuffer.
     */
    private var isVideoInitiallyLoaded = false
    /**
     * Makes sure the resume seek happens once; without it, the READY that follows the seek would
     * seek back to the same point again.
     */
    private var isVideoSeekToContinueWatch = false

    // Channels
    private lateinit var methodChannel: MethodChannel
    private lateinit var eventChannel: EventChannel
    /**
     * Null until Flutter starts listening and again after it cancels; every emit uses a safe call,
     * so events sent while nobody listens are dropped.
     */
    private var eventSink: EventChannel.EventSink? = null
    private lateinit var updateCurrentPositionRunnable: Runnable
    /**
     * Set only while waitForNetworkRestoration is waiting, so dispose can unregister a callback
     * that never fired; the callback clears it once internet is back.
     */
    private var networkCallback: android.net.ConnectivityManager.NetworkCallback? = null

    init {
        // 1️⃣ MethodChannel
        methodChannel =
            MethodChannel(messenger, "com.cyvafen.avplayer/" + viewIdentifier + "/methods")
        initChannels()
        // 2️⃣ EventChannel
        eventChannel = EventChannel(messenger, "com.cyvafen.avplayer/" + viewIdentifier + "/events")
        eventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(args: Any?, events: EventChannel.EventSink?) {
                eventSink = events
            }

            override fun onCancel(args: Any?) {
                eventSink = null
            }
        })

        // Each key must be present with the matching type, or the cast throws while the view is
        // being built.
        if (creationParams != null) {
            videoUrl = creationParams["videoUrl"] as String
            licenseUrl = creationParams["licenseUrl"] as String
            continueWatchTimeInSec = creationParams["continueWatchTimeInSec"] as Int
        }

        // Initialize Components
        initializeUIComponents()
        initializeOnClickListeners()
        initializePlayer()

        // 3️⃣ تحديث الوقت
        updateCurrentPositionRunnable =
            object : Runnable {
                override fun run() {
                    val position = exoPlayer.currentPosition
                    val map = mapOf("event" to "playbackTime", "seconds" to (position / 1000).toInt())
                    eventSink?.success(map)
                    handler.postDelayed(this, 1000)
                }
            }
    }

    /**
     * Declared after the init block, so Kotlin sets it after the constructor code runs; it is
     * first posted from a STATE_READY callback that comes later, and it keeps reposting until
     * dispose removes it.
     */
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            updateRemainingTime()
            handler.postDelayed(this, 1000)
        }
    }

    private fun initChannels() {
        // Each branch answers result exactly once; method names that match no Constants entry get
        // notImplemented.
        methodChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                // صوت أو كتم
                Constants.UN_MUTE -> {
                    exoPlayer.volume = 1f
                    isMuted = false
                    volumeBtn.setImageResource(R.drawable.ic_sounds)
                    result.success(null)
                }

                Constants.MUTE -> {
                    exoPlayer.volume = 0f
                    isMuted = true
                    volumeBtn.setImageResource(R.drawable.ic_mute_sound)
                    result.success(null)
                }

                // تشغيل أو إيقاف
                Constants.PLAY -> {
                    exoPlayer.play()
                    playPauseBtn.setImageResource(R.drawable.ic_pause)
                    result.success(null)
                }

                // Acts only while playing, so a PAUSE during buffering or at the end leaves the
                // player and icon unchanged.
                Constants.PAUSE -> {
                    if (exoPlayer.isPlaying) {
                        exoPlayer.pause()
                        playPauseBtn.setImageResource(R.drawable.ic_play)
                    }

                    result.success(null)
                }

                Constants.SHOW_SYSTEM_DECOR -> {
                    onShowSystemDecor()
                    result.success(null)
                }

                // تحرير الموارد
                Constants.DISPOSE -> {
                    exoPlayer.release()
                    result.success(null)
                }
                // حالة اللاعب

                Constants.VIDEO_DURATION -> {
                    // exoPlayer.duration is in milliseconds, and is C.TIME_UNSET while the
                    // duration is not yet known.
                    result.success(mapOf("seconds" to exoPlayer.duration))
                }

                else -> result.notImplemented()
            }
        }
    }


    private fun initializeUIComponents() {
        playerView = view.findViewById(R.id.player_view)
        playPauseBtn = view.findViewById(R.id.play_pause_btn)
        centerPlayBtn = view.findViewById(R.id.center_play_btn)
        skipForwardBtn = view.findViewById(R.id.skip_forward_btn)
        skipBackwardBtn = view.findViewById(R.id.skip_backward_btn)
        videoDurationTxt = view.findViewById(R.id.video_duration_txt)
        volumeBtn = view.findViewById(R.id.volume_btn)
        settingsBtn = view.findViewById(R.id.settings_btn)
        fullscreenBtn = view.findViewById(R.id.fullscreen_btn)
    }

    private fun initializeOnClickListeners() {
        playPauseBtn.setOnClickListener {
            onPlayPauseClick()
        }

        centerPlayBtn.setOnClickListener {
            onPlayPauseClick()
        }

        skipForwardBtn.setOnClickListener {
            onSkipForwardClick()
        }

        skipBackwardBtn.setOnClickListener {
            onSkipBackwardClick()
        }

        volumeBtn.setOnClickListener {
            onMuteClick()
        }

        settingsBtn.setOnClickListener {
            playerHelper.showSettingsPopup(this)
        }

        fullscreenBtn.setOnClickListener {
            onFullscreenClick()
        }
    }

    /**
     * The center button is shown only while paused, so it hides as soon as playback resumes from
     * either play button.
     */
    private fun onPlayPauseClick() {
        if (exoPlayer.isPlaying) {
            exoPlayer.pause()
            playPauseBtn.setImageResource(R.drawable.ic_play)
            centerPlayBtn.visibility = VISIBLE
        } else {
            exoPlayer.play()
            playPauseBtn.setImageResource(R.drawable.ic_pause)
            centerPlayBtn.visibility = GONE
        }
    }

    /**
     * Clamps to the end: at 95,000 ms of a 100,000 ms video, 105,000 is not below the duration, so
     * it seeks to 100,000.
     */
    private fun onSkipForwardClick() {
        val newPosition = exoPlayer.currentPosition + 10000
        if (newPosition < exoPlayer.duration) {
            exoPlayer.seekTo(newPosition)
        } else {
            exoPlayer.seekTo(exoPlayer.duration)
        }
    }

    private fun onSkipBackwardClick() {
        exoPlayer.seekTo(exoPlayer.currentPosition - 10000)
    }

    /**
     * Toggles the same isMuted flag that the MUTE and UN_MUTE method calls set, so button and
     * channel stay in agreement.
     */
    private fun onMuteClick() {
        isMuted = !isMuted
        exoPlayer.volume = if (isMuted) 0f else 1f
        if(isMuted) {
            volumeBtn.setImageResource(R.drawable.ic_mute_sound)
        } else {
            volumeBtn.setImageResource(R.drawable.ic_sounds)
        }
    }

    private fun onFullscreenClick() {
        if (isFullscreen) {
            onExitFullscreen()
        } else {
            onEnterFullscreen()
        }
    }

    private fun onExitFullscreen() {
        // Expects the view context to be a MutableContextWrapper whose base is an Activity;
        // otherwise activity is null and the !! throws.
        val activity = (context as? MutableContextWrapper)?.baseContext as? Activity
        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        WindowInsetsControllerCompat(activity.window, view).show(
            WindowInsetsCompat.Type.systemBars()
        )
        fullscreenBtn.setImageResource(R.drawable.ic_fullscreen)
        isFullscreen = false
    }

    private fun onEnterFullscreen() {
        val activity = (context as? MutableContextWrapper)?.baseContext as? Activity
        // Forces landscape; exiting sets SCREEN_ORIENTATION_UNSPECIFIED, which lets the system
        // choose again instead of restoring a saved value.
        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        hideSystemDecor()
        fullscreenBtn.setImageResource(R.drawable.ic_minimize)
        isFullscreen = true
    }

    /**
     * Turns off decor fitting so content draws under the bars, then hides them;
     * BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE lets a swipe bring them back for a moment without
     * leaving this mode.
     */
    fun hideSystemDecor() {
        val activity = (context as? MutableContextWrapper)?.baseContext as? Activity
        WindowCompat.setDecorFitsSystemWindows(activity!!.window, false)
        WindowInsetsControllerCompat(activity.window, view).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.hide(WindowInsetsCompat.Type.statusBars())
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            controller.hide(WindowInsetsCompat.Type.mandatorySystemGestures())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Reached through SHOW_SYSTEM_DECOR; unlike onExitFullscreen it leaves the orientation, the
     * fullscreen icon and isFullscreen unchanged.
     */
    private fun onShowSystemDecor() {
        val activity = (context as? MutableContextWrapper)?.baseContext as? Activity
        WindowCompat.setDecorFitsSystemWindows(activity!!.window, true)
        WindowInsetsControllerCompat(activity.window, view).show(
            WindowInsetsCompat.Type.systemBars()
        )
    }

    // -------------------- Player Control --------------------

    private fun initializePlayer() {
        // The custom track selector is used only when playerHelper.getSecurityLevel() equals "L3";
        // every other value gets the default builder.
        exoPlayer = if (playerHelper.getSecurityLevel() == Constants.L3) {
            ExoPlayer.Builder(context)
                .setTrackSelector(playerHelper.initializeL3TrackSelector(context))
                .build()
        } else {
            ExoPlayer.Builder(context).build()
        }

        // Media source, prepare, then playWhenReady, so playback starts as soon as enough is
        // buffered; binding playerView shows the video, and the listener is attached to this exact
        // instance.
        exoPlayer.let {
            it.setMediaSource(playerHelper.createMediaSource(videoUrl, licenseUrl))
            it.prepare()
            it.playWhenReady = true
            playerView.player = it

            initListener()
        }
    }

    private fun initListener() {
        exoPlayer.addListener(object : Player.Listener {

            // Starts the position events when playback begins and removes them when it stops, so
            // "playbackTime" is sent only while the video is actually playing.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    handler.post(updateCurrentPositionRunnable)
                } else {
                    handler.removeCallbacks(updateCurrentPositionRunnable)
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    // Pausing at the end turns isPlaying false, which stops the position events,
                    // and the icon switches back to play.
                    exoPlayer.pause()
                    playPauseBtn.setImageResource(R.drawable.ic_play)
                }
                // READY comes again after every seek or rebuffer; with continueWatchTimeInSec 90
                // the first READY seeks to 90,000 ms, and the flag keeps the READY after that seek
                // from repeating it.
                if (state == Player.STATE_READY) {
                    // Start updating time
                    handler.post(updateTimeRunnable)
                    playPauseBtn.setImageResource(R.drawable.ic_pause)

                    // Initially Load Video
                    if (!isVideoInitiallyLoaded) {
                        isVideoInitiallyLoaded = true
                        val map = mapOf("event" to "stateReady")
                        eventSink?.success(map)
                    }

                    // Check to Continue Video
                    if (!isVideoSeekToContinueWatch && continueWatchTimeInSec > 0) {
                        exoPlayer.seekTo(continueWatchTimeInSec * 1000L)
                        isVideoSeekToContinueWatch = true
                    }

                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
                // Replaced wholesale from the new Tracks each time, so it holds only the qualities
                // of the current track set.
                videoQualitiesList = playerHelper.getQualitiesList(tracks).toMutableList()
            }

            override fun onPlayerError(error: PlaybackException) {
                // An error ends playback, so the per-second position events stop here.
                handler.removeCallbacks(updateCurrentPositionRunnable)
                Log.d(
                    "CyvafenPlayerLogs",
                    "CyvafenPlayerLogs :: Error Code Player :  ${error.errorCode} :: Error Message : ${error.message} :: Error CodeName : ${error.errorCodeName}"
                )

                // Rebuilds the player: the failed one is released, a new one is built with decoder
                // fallback enabled and the same media source, and initListener is called again
                // because listeners do not carry over to the new instance.
                if (error.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED) {
                    exoPlayer.release()
                    val mediaCodecSelector = MediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
                        val decoderInfos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
                        // For content that needs a secure decoder, only software-only decoders are
                        // offered; for all other content the full list is kept.
                        if (requiresSecureDecoder) {
                            decoderInfos.filter { it.softwareOnly }
                        } else {
                            decoderInfos
                        }
                    }

                    val renderersFactory = DefaultRenderersFactory(context)
                        .setEnableDecoderFallback(true)
                        .setMediaCodecSelector(mediaCodecSelector)

                    exoPlayer = ExoPlayer.Builder(context, renderersFactory).build()
                    exoPlayer.setMediaSource(playerHelper.createMediaSource(videoUrl, licenseUrl))
                    exoPlayer.prepare()
                    exoPlayer.playWhenReady = true
                    playerView.player = exoPlayer
                    initListener()
                }

                if (error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED) {
                    handleNetworkError()
                }
            }
        })
    }

    /**
     * Seeking to the current position and preparing again resumes from where the connection
     * dropped rather than from the start.
     */
    private fun handleNetworkError() {
        waitForNetworkRestoration {
            exoPlayer.seekTo(exoPlayer.currentPosition)
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }
    }

    /**
     * The callback unregisters itself on the first network that reports INTERNET capability, or
     * in dispose.
     * onAvailable runs off the main thread, so the action is posted to the main looper, where the
     * player was built.
     */
    private fun waitForNetworkRestoration(onNetworkRestored: () -> Unit) {
        // registerDefaultNetworkCallback follows the system default network; if one is already up,
        // onAvailable is called soon after registration, so a quick reconnect is caught too.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager

        val networkCallback = object : android.net.ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: android.net.Network) {
                Log.d("CyvafenPlayerLogs", "waitForNetworkRestoration :: onAvailable")
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                // A network that is available but lacks internet capability does not count as
                // restored, so the callback stays registered.
                if (networkCapabilities?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    connectivityManager.unregisterNetworkCallback(this)
                    this@CyvafenPlayerView.networkCallback = null
                    val handler = android.os.Handler(Looper.getMainLooper())
                    handler.post { onNetworkRestored() }
                }
            }

            override fun onLost(network: android.net.Network) {
                Log.d("CyvafenPlayerLogs", "waitForNetworkRestoration :: onLost")
            }
        }

        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        this.networkCallback = networkCallback
    }


    // -------------------- Data Getter Functions --------------------
    fun getPlaybackSpeed(): SpeedOptionData {
        // Matches the current speed by exact float equality; when no option matches, the first
        // option is returned, so the list must not be empty.
        val allSpeeds = playerHelper.getSpeedOptions(context)
        for (speedData in allSpeeds) {
            if (speedData.value == exoPlayer.playbackParameters.speed) {
                return speedData
            }
        }
        return allSpeeds[0]
    }

    fun getCurrentQuality(): Int {
        // Height in pixels of the video now playing, or 0 before any video size is known.
        return exoPlayer.videoSize.height
    }

    // -------------------- Player Control Functions --------------------
    fun setPlaybackSpeed(speed: Float) {
        // The single-argument constructor keeps pitch at 1.0, so only the speed changes.
        val playbackParameters = PlaybackParameters(speed)
        exoPlayer.playbackParameters = playbackParameters
    }

    fun changeSelectedQuality(format: Format) {
        // Setting both max and min to the format size pins selection to that resolution, and
        // forcing the highest bitrate picks the top track among matches; the parameters are built
        // fresh from context, so any other track preferences set before are replaced.
        val trackSelectionParameters = TrackSelectionParameters.Builder(context)
            .setMaxVideoSize(format.width, format.height)
            .setMinVideoSize(format.width, format.height)
            .setForceHighestSupportedBitrate(true)
            .build()
        exoPlayer.trackSelectionParameters = trackSelectionParameters
    }

    // -------------------- PlatformView Implementation --------------------
    override fun getView(): View {
        // Returns the inflated layout, not this FrameLayout itself.
        return view
    }

    /**
     * Releases the player, stops the per-second position events and remaining-time updates, and
     * clears the network callback and the channel handlers.
     */
    override fun dispose() {
        exoPlayer.release()
        handler.removeCallbacks(updateCurrentPositionRunnable)
        handler.removeCallbacks(updateTimeRunnable)
        // Non-null only while waiting for the network to come back.
        networkCallback?.let {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager)
                .unregisterNetworkCallback(it)
        }
        methodChannel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)

        Log.d("CyvafenPlayerView", "Player released")
    }


    // -------------------- Util Functions --------------------
    private fun updateRemainingTime() {
        // Remaining time in milliseconds: with duration 600,000 and position 150,000, 450,000 is
        // passed to formatTime.
        val remainingTime = exoPlayer.duration - exoPlayer.currentPosition
        videoDurationTxt.text = playerHelper.formatTime(remainingTime)
    }

}
