/*
 * Holds string keys and values shared across the player, such as the L3 security level and the
 * resolution suffix.
 */
package com.cyvafen.player.cyvafen_player.helpers

class Constants {
    companion object{
        const val SHOW_SYSTEM_DECOR = "showSystemDecor"
        const val REFERRER_LINK = "https://www.lessons-player.example"
        const val VIDEO_PREFIX = "video"
        const val L3 = "L3"
        const val PLAY = "play"
        const val PAUSE = "pause"
        const val UN_MUTE = "unMute"
        const val MUTE = "mute"
        const val P = "p"
        const val DISPOSE = "dispose"
        const val VIDEO_DURATION = "videoDuration"

        /**
         * Paired by index with the speed_options string array, so both need the same length and
         * order.
         */
        val SPEED_OPTIONS = floatArrayOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f)
    }
}
