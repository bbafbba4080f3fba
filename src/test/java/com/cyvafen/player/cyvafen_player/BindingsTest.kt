/*
 * Inflates each generated view binding of the player's layouts against a Robolectric activity and
 * checks that every view the binding exposes was found. A renamed or removed id in any layout
 * therefore fails here. One inflater serves all seven bindings. For the player layout, the test
 * also checks that the root view carries R.id.main itself.
 */
package com.cyvafen.player.cyvafen_player

import android.app.Activity
import android.view.LayoutInflater
import com.cyvafen.player.cyvafen_player.databinding.CustomPlayerControlsBinding
import com.cyvafen.player.cyvafen_player.databinding.CyvafenPlayerViewBinding
import com.cyvafen.player.cyvafen_player.databinding.QualityBottomSheetBinding
import com.cyvafen.player.cyvafen_player.databinding.QualityItemBinding
import com.cyvafen.player.cyvafen_player.databinding.SettingsBottomSheetBinding
import com.cyvafen.player.cyvafen_player.databinding.SpeedBottomSheetBinding
import com.cyvafen.player.cyvafen_player.databinding.SpeedItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun eachBindingBindsItsLayout() {
        // The inflater comes from an activity that has been created, started and resumed, not from
        // the bare application context.
        val inflater = LayoutInflater.from(Robolectric.buildActivity(Activity::class.java).setup().get())

        val controls = CustomPlayerControlsBinding.inflate(inflater)
        // Each listed property is a view that the binding looked up by id in its layout, so each
        // one must be non-null after inflation.
        listOf(controls.centerPlayBtn, controls.exoProgress, controls.fullscreenBtn, controls.playPauseBtn,
            controls.settingsBtn, controls.skipBackwardBtn, controls.skipForwardBtn,
            controls.videoDurationTxt, controls.volumeBtn).forEach { assertNotNull(it) }
        val player = CyvafenPlayerViewBinding.inflate(inflater)
        // The root must carry exactly R.id.main; finding some non-null view is not enough.
        assertEquals(R.id.main, player.main.id)
        assertNotNull(player.playerView)
        assertNotNull(QualityBottomSheetBinding.inflate(inflater).qualityRecyclerView)
        val quality = QualityItemBinding.inflate(inflater)
        listOf(quality.checkImg, quality.divider, quality.qualityItemRow, quality.qualityTitleTxt).forEach { assertNotNull(it) }
        val settings = SettingsBottomSheetBinding.inflate(inflater)
        listOf(settings.bottomSheetContainer, settings.qualityRow, settings.qualityTitle, settings.qualityValueTxt,
            settings.speedRow, settings.speedTex, settings.speedValueTxt).forEach { assertNotNull(it) }
        assertNotNull(SpeedBottomSheetBinding.inflate(inflater).speedRecyclerView)
        val speed = SpeedItemBinding.inflate(inflater)
        listOf(speed.checkImg, speed.divider, speed.speedItemRow, speed.speedTitleTxt).forEach { assertNotNull(it) }
    }
}
