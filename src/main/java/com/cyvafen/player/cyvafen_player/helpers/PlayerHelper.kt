/*
 * Builds Widevine-protected HLS media sources and track selectors for a Media3 player, and drives
 * the settings, quality and speed bottom sheets shown over a CyvafenPlayerView. The Widevine
 * security level, read fresh from MediaDrm, decides whether the quality list keeps only tracks at
 * most 480 high. The settings sheet opens the quality or speed sheet when its row is tapped and
 * then dismisses itself. All three sheets expand on show and call hideSystemDecor whenever they
 * reach the expanded state. The class keeps no fields, so each call works only from its arguments.
 */
package com.cyvafen.player.cyvafen_player.helpers

import android.content.Context
import android.media.MediaDrm
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaItem.DrmConfiguration
import androidx.media3.common.MimeTypes
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvafen.player.cyvafen_player.CyvafenPlayerView
import com.cyvafen.player.cyvafen_player.R
import com.cyvafen.player.cyvafen_player.adapters.QualityViewAdapter
import com.cyvafen.player.cyvafen_player.adapters.SpeedViewAdapter
import com.cyvafen.player.cyvafen_player.data.SpeedOptionData
import com.cyvafen.player.cyvafen_player.data.VideoQualityData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PlayerHelper {

    /**
     * Creates a MediaDrm for the Widevine scheme and reads its securityLevel property. It releases
     * the MediaDrm inside also, after the string is taken, so the object is freed before the value
     * returns. getQualitiesList compares the result with Constants.L3.
     */
    fun getSecurityLevel(): String {
        val drm = MediaDrm(C.WIDEVINE_UUID)
        return drm.getPropertyString("securityLevel").also { drm.release() }
    }

    /**
     * Builds parameters from defaults rather than from the selector, so the size cap is the only
     * change. Adaptive selection then avoids, where it can, any variant wider than 853 or taller
     * than 480.
     */
    fun initializeL3TrackSelector(context: Context): DefaultTrackSelector {
        val trackSelector = DefaultTrackSelector(context)
        val parameters = DefaultTrackSelector.Parameters.Builder(context)
            .setMaxVideoSize(853, 480) // Set max resolution to 480p if L3
            .build()
        trackSelector.parameters = parameters
        return trackSelector
    }

    /**
     * Unlike the L3 selector, this starts from the selector's own parameters and sets no size cap,
     * so clearing overrides is the only change.
     */
    fun enableAutoQualitySelection(context: Context): DefaultTrackSelector {
        val trackSelector = DefaultTrackSelector(context)
        val trackSelectionParameters = trackSelector.parameters.buildUpon()
            .clearOverrides() // Clear track overrides so selection is automatic
            .build()
        trackSelector.parameters = trackSelectionParameters
        return trackSelector
    }

    fun createMediaSource(hlsUrl: String, drmLicenseUrl: String): MediaSource {
        // One header map serves both the license requests and every HTTP request for playlists and
        // segments, so editing it changes both.
        val headerFields = mapOf(
            "Content-type" to "application/json",
            "Referer" to Constants.REFERRER_LINK
        )

        // Multi-session lets the DRM session manager keep more than one session for this item; the
        // license URI comes straight from the caller.
        val drmConfiguration = DrmConfiguration.Builder(C.WIDEVINE_UUID)
            .setLicenseUri(drmLicenseUrl)
            .setLicenseRequestHeaders(headerFields)
            .setMultiSession(true)
            .build()

        // The MIME type is set explicitly so the item is treated as HLS whatever the URL's
        // extension.
        val mediaItem: MediaItem = MediaItem.Builder()
            .setUri(hlsUrl)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .setDrmConfiguration(drmConfiguration)
            .build()

        // Create the HLS MediaSource
        return HlsMediaSource.Factory(
            DefaultHttpDataSource.Factory()
                .setDefaultRequestProperties(headerFields)
        ).createMediaSource(mediaItem)
    }

    /**
     * Integer division drops leftover milliseconds. Example: 3,725,000 ms gives 3725 s, which is 1
     * h, 2 min and 5 s, so "- 01:02:05"; 65,000 ms gives "- 01:05".
     */
    fun formatTime(milliseconds: Long): String {
        val totalSeconds = milliseconds / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        // The "- " prefix is always added; the hours field appears only when at least one full
        // hour is present.
        return "- " + if (hours > 0) {
            "%02d:%02d:%02d".format(hours, minutes, seconds)
        } else {
            "%02d:%02d".format(minutes, seconds)
        }
    }

    /**
     * Fills the sheet with the current speed title and quality, then lets each row open its own
     * sheet. Views are looked up after show(), which works because the layout was inflated and set
     * as content beforehand.
     */
    fun showSettingsPopup(cyvafenPlayerView: CyvafenPlayerView) {
        // Create a BottomSheetDialog
        val dialog = BottomSheetDialog(cyvafenPlayerView.context, R.style.CustomBottomSheetDialog)

        // Inflate the layout
        val view = LayoutInflater.from(cyvafenPlayerView.context).inflate(R.layout.settings_bottom_sheet, null)
        dialog.setContentView(view)

        // Runs once the dialog is shown. It finds Material's bottom sheet container, forces it
        // fully expanded instead of partly open, and registers a callback so every later return to
        // expanded hides system decor again. If the container is not found, nothing is changed.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            cyvafenPlayerView.hideSystemDecor()
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }

        // Show the dialog
        dialog.show()

        // Bind views
        val qualityRow = view.findViewById<LinearLayout>(R.id.quality_row)
        val speedRow = view.findViewById<LinearLayout>(R.id.speed_row)

        val currentSpeed = view.findViewById<TextView>(R.id.speed_value_txt)
        val currentQuality = view.findViewById<TextView>(R.id.quality_value_txt)

        // Set current quality and speed
        currentSpeed.text = cyvafenPlayerView.getPlaybackSpeed().title
        // The label is getCurrentQuality's value followed by Constants.P, so a value of 720 reads
        // "720p".
        currentQuality.text = "${cyvafenPlayerView.getCurrentQuality()}${Constants.P}"

        // Set click listeners
        qualityRow.setOnClickListener {
            // The next sheet is created and shown before this one is dismissed; they are separate
            // dialogs.
            qualitiesBottomSheet(cyvafenPlayerView)
            dialog.dismiss()
        }

        speedRow.setOnClickListener {
            speedBottomSheet(cyvafenPlayerView)
            dialog.dismiss()
        }
    }


    /**
     * Lists qualities through QualityViewAdapter, which receives the dialog as well as the player
     * view. The expand and decor handling repeats the settings sheet's listener.
     */
    private fun qualitiesBottomSheet(cyvafenPlayerView: CyvafenPlayerView) {
        // Create a BottomSheetDialog
        val dialog = BottomSheetDialog(cyvafenPlayerView.context, R.style.CustomBottomSheetDialog)

        // Inflate the layout
        val view = LayoutInflater.from(cyvafenPlayerView.context).inflate(R.layout.quality_bottom_sheet, null)
        dialog.setContentView(view)

        // Set up RecyclerView
        val recyclerView = view.findViewById<RecyclerView>(R.id.quality_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(cyvafenPlayerView.context)
        recyclerView.adapter = QualityViewAdapter(
            cyvafenPlayerView,
            dialog
        )

        // Expand the sheet when shown
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            cyvafenPlayerView.hideSystemDecor()
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }

        // Show the dialog
        dialog.show()
    }

    /**
     * Follows the same pattern as the quality sheet, but the adapter is fed the list from
     * getSpeedOptions.
     */
    private fun speedBottomSheet(cyvafenPlayerView: CyvafenPlayerView) {
        // Create a BottomSheetDialog
        val dialog = BottomSheetDialog(cyvafenPlayerView.context, R.style.CustomBottomSheetDialog)

        // Inflate the layout
        val view = LayoutInflater.from(cyvafenPlayerView.context).inflate(R.layout.speed_bottom_sheet, null)
        dialog.setContentView(view)

        // Set up RecyclerView
        val recyclerView = view.findViewById<RecyclerView>(R.id.speed_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(cyvafenPlayerView.context)

        // Get speed options data
        val speedOptions = getSpeedOptions(cyvafenPlayerView.context)

        // Pass speedOptions to the adapter
        recyclerView.adapter = SpeedViewAdapter(
            speedOptions,
            cyvafenPlayerView,
            dialog
        )
        // Expand the sheet when shown
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            cyvafenPlayerView.hideSystemDecor()
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
        // Show the dialog
        dialog.show()
    }

    /**
     * Takes titles from the speed_options string array and values from Constants.SPEED_OPTIONS,
     * matched by position: the title at index 3 gets 1f. The titles drive the count. A titles
     * array longer than eight entries makes speedValues[index] throw, and a shorter one leaves
     * trailing values unused.
     */
    fun getSpeedOptions(context: Context): List<SpeedOptionData> {
        val speedTitles = context.resources.getStringArray(R.array.speed_options) // Get String array from resources
        val speedValues = Constants.SPEED_OPTIONS // Get speed values

        // Pair them together
        return speedTitles.mapIndexed { index, title ->
            SpeedOptionData(title, speedValues[index])
        }
    }
    
    /**
     * Scans every track in every group, selected or not, and keeps only those whose sampleMimeType
     * starts with "video"; a null MIME type is skipped. The security level is read once per call,
     * which creates and releases a MediaDrm each time.
     */
    fun getQualitiesList(tracks: Tracks) : List<VideoQualityData>{
        // Add resolutions dynamically based on selected options
        val qualities = mutableListOf<VideoQualityData>()
        val securityLevel = getSecurityLevel()

        for (trackGroup in tracks.groups) {
            for (i in 0 until trackGroup.length) {
                val format = trackGroup.getTrackFormat(i)

                // Check if it's an actual video track
                if (format.sampleMimeType?.startsWith(Constants.VIDEO_PREFIX) == true) {
                    val resolution = "${format.height}${Constants.P}"

                        // On L3 only tracks at most 480 high are listed; on any other level, all
                        // video tracks are. Equal heights are not merged, so two variants at 720
                        // give two "720p" entries.
                        if (securityLevel == Constants.L3){
                            if (format.height <= 480) {
                                qualities.add(
                                    VideoQualityData(
                                        resolution,
                                        format
                                    )
                                )
                            }
                        }else{
                            qualities.add(
                                VideoQualityData(
                                    resolution,
                                    format
                                )
                            )
                        }
                }
            }
        }
        // Sort the list if needed (optional)
        if (qualities.size > 1) {
            // sortBy orders heights ascending and keeps equal heights in track order; reversed()
            // then puts the tallest first, so 360, 1080, 720 becomes 1080, 720, 360. An empty or
            // single-item list skips the sort.
            qualities.sortBy { it.format.height }
        }

        return qualities.reversed()
    }

}
