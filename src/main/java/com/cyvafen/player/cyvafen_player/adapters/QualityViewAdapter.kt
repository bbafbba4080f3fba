/*
 * Fills a bottom-sheet list with rows read straight from the player view's videoQualitiesList, so
 * the item count and every binding follow what that list holds at the time they run. Each row
 * shows its title and hides the divider if it is the last row. Its check icon is tinted dark when
 * the entry's format height equals the player's current quality, and white otherwise. Tapping a
 * row passes its format to changeSelectedQuality and then closes the sheet that was given at
 * construction.
 */
package com.cyvafen.player.cyvafen_player.adapters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyvafen.player.cyvafen_player.CyvafenPlayerView
import com.cyvafen.player.cyvafen_player.R
import com.cyvafen.player.cyvafen_player.data.VideoQualityData
import com.google.android.material.bottomsheet.BottomSheetDialog

class QualityViewAdapter(
    private val cyvafenPlayerView: CyvafenPlayerView,
    private val bottomSheetDialog: BottomSheetDialog
) :
    RecyclerView.Adapter<QualityViewAdapter.QualityViewAdapterViewHolder>() {

    class QualityViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.quality_title_txt)
        val divider: View = itemView.findViewById(R.id.divider)
        val qualityItemRow: LinearLayout = itemView.findViewById(R.id.quality_item_row)
        val checkImg: ImageView = itemView.findViewById(R.id.check_img)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityViewAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.quality_item, parent, false)
        return QualityViewAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: QualityViewAdapterViewHolder, position: Int) {
        val item = cyvafenPlayerView.videoQualitiesList[position]
        holder.textView.text = item.title
        // Only the final position gets a transparent divider. With three qualities, only position
        // 2 is changed.
        if (position == cyvafenPlayerView.videoQualitiesList.size - 1) {
            holder.divider.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    android.R.color.transparent
                )
            )
        }
        // Rows are matched on format height alone. A 720-pixel format is checked when
        // getCurrentQuality returns 720, and any other entry of that height would be checked too.
        val isSelected = item.format.height == cyvafenPlayerView.getCurrentQuality()
        // Both branches set a filter, so a recycled holder never keeps the tint from the row it
        // showed before.
        if (isSelected) {
            val color = ContextCompat.getColor(holder.itemView.context, R.color.slate900)
            holder.checkImg.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        } else {
            val color = ContextCompat.getColor(holder.itemView.context, R.color.white)
            holder.checkImg.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        // The listener captures this binding's item. It asks the player to switch formats before
        // it dismisses the dialog.
        holder.qualityItemRow.setOnClickListener {
            cyvafenPlayerView.changeSelectedQuality(item.format)
            bottomSheetDialog.dismiss()
        }
    }

    override fun getItemCount(): Int = cyvafenPlayerView.videoQualitiesList.size
}
