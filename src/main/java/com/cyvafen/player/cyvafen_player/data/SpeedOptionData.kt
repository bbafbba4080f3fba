/*
 * Pairs a speed title with the float value that is passed to setPlaybackSpeed.
 */
package com.cyvafen.player.cyvafen_player.data

data class SpeedOptionData(
    val title: String,
    val value: Float
)
