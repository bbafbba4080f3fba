/*
 * Lists the speed options handed in at construction inside a bottom sheet. Each row shows its
 * title and hides the divider if it is the last row. Its check icon is tinted dark when its value
 * equals the player's current playback speed value, and white otherwise. Tapping a row applies
 * that speed through setPlaybackSpeed and closes the sheet. Unlike the quality list, this list is
 * owned by the adapter, so the rows do not depend on state inside the player view.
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
import com.cyvafen.player.cyvafen_player.data.SpeedOptionData
import com.google.android.material.bottomsheet.BottomSheetDialog

class SpeedViewAdapter(
    private val speedOptions: List<SpeedOptionData>,
    private val cyvafenPlayerView: CyvafenPlayerView,
    private val bottomSheetDialog: BottomSheetDialog
) : RecyclerView.Adapter<SpeedViewAdapter.SpeedViewAdapterViewHolder>() {

    class SpeedViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.speed_title_txt)
        val divider: View = itemView.findViewById(R.id.divider)
        val speedItemRow: LinearLayout = itemView.findViewById(R.id.speed_item_row)
        val checkImg: ImageView = itemView.findViewById(R.id.check_img)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.speed_item, parent, false)
        return SpeedViewAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: SpeedViewAdapterViewHolder, position: Int) {
        holder.textView.text = speedOptions[position].title
        // Only the final position gets a transparent divider. With five options, only position 4
        // is changed.
        if (position == speedOptions.size - 1) {
            holder.divider.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    android.R.color.transparent
                )
            )
        }
        // The floats are compared exactly. An option of 1.5f is checked only when the player
        // reports exactly 1.5f.
        val isSelected = speedOptions[position].value == cyvafenPlayerView.getPlaybackSpeed().value
        // Both branches set a filter, so a recycled holder never keeps the tint from the row it
        // showed before.
        if (isSelected) {
            val color = ContextCompat.getColor(holder.itemView.context, R.color.slate900)
            holder.checkImg.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        } else {
            val color = ContextCompat.getColor(holder.itemView.context, R.color.white)
            holder.checkImg.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        // The lambda captures the position from bind time and uses it to look up the value that it
        // sends to the player.
        holder.speedItemRow.setOnClickListener {
            cyvafenPlayerView.setPlaybackSpeed(speedOptions[position].value)
            bottomSheetDialog.dismiss()
        }
    }

    override fun getItemCount(): Int = speedOptions.size
}
