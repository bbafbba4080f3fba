/*
 * Exercises the bottom sheets behind the settings button. The settings sheet shows the current
 * speed and quality. Each of its rows replaces it with a list sheet, and tapping a row in that
 * list changes the player and closes the sheet. shownSheet and rows read what the user would see
 * once the main looper has run.
 */
package com.cyvafen.player.cyvafen_player

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.cyvafen.abwaabv2_app.PlayerTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlayerSheetsTest : PlayerTestBase() {
    private fun shownSheet(): BottomSheetDialog {
        // Idling the main looper first runs any pending work that shows or dismisses a sheet, so
        // the latest dialog is the one now on screen.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    private fun rows(sheet: BottomSheetDialog, list: Int) =
        sheet.findViewById<RecyclerView>(list)!!.let { recycler -> (0 until recycler.childCount).map { recycler.getChildAt(it) } }

    @Test
    fun settingsSheetOpensTheSpeedSheetWhichSetsTheSpeed() {
        val (view, _) = openReady()
        view.find<ImageButton>(R.id.settings_btn).performClick()
        val settings = shownSheet()
        assertEquals("Normal", settings.findViewById<TextView>(R.id.speed_value_txt)!!.text)
        // The quality row shows the player's current height with a trailing p.
        assertEquals("${view.getCurrentQuality()}p", settings.findViewById<TextView>(R.id.quality_value_txt)!!.text)

        settings.findViewById<android.view.View>(R.id.speed_row)!!.performClick()
        val speeds = shownSheet()
        assertFalse(settings.isShowing)
        val rows = rows(speeds, R.id.speed_recycler_view)
        assertEquals(activity.resources.getStringArray(R.array.speed_options).toList(),
            rows.map { it.findViewById<TextView>(R.id.speed_title_txt).text })
        val tints = rows.map { it.findViewById<ImageView>(R.id.check_img).colorFilter }
        val checked = PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.slate900), PorterDuff.Mode.SRC_IN)
        // Exactly one row, index 3, carries the check tint: slate900 applied with SRC_IN, compared
        // by PorterDuffColorFilter equality of color and mode.
        assertEquals(listOf(3), tints.indices.filter { tints[it] == checked })

        // Tapping row 5 must apply speed 1.5 to the player at once and dismiss the speed sheet.
        rows[5].findViewById<android.view.View>(R.id.speed_item_row).performClick()
        assertEquals(1.5f, view.exoPlayer.playbackParameters.speed)
        assertFalse(speeds.isShowing)
    }

    @Test
    fun qualitySheetListsTheStreamHeightsAndPinsTheTappedOne() {
        val (view, _) = openReady()
        view.find<ImageButton>(R.id.settings_btn).performClick()
        val settings = shownSheet()
        settings.findViewById<android.view.View>(R.id.quality_row)!!.performClick()
        val qualities = shownSheet()
        val rows = rows(qualities, R.id.quality_recycler_view)
        // One row per stream height, listed from the highest down.
        assertEquals(listOf("1080p", "720p", "360p"), rows.map { it.findViewById<TextView>(R.id.quality_title_txt).text })

        rows[1].findViewById<android.view.View>(R.id.quality_item_row).performClick()
        val parameters = view.exoPlayer.trackSelectionParameters
        // Pinning sets both the minimum and maximum video height to the tapped row's 720, so track
        // selection cannot move to another height.
        assertEquals(listOf(720, 720), listOf(parameters.minVideoHeight, parameters.maxVideoHeight))
        assertFalse(qualities.isShowing)
    }
}
