/*
 * Pairs a quality title with the media3 Format whose height decides selection.
 */
package com.cyvafen.player.cyvafen_player.data

import androidx.media3.common.Format

data class VideoQualityData(
    val title: String,
    val format: Format
)
