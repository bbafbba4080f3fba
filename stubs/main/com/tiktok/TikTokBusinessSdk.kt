// Stand-in for TikTok's business SDK (an ad service, not served here): it keeps its config, whether
// tracking started and the tracked event names in memory, and sends nothing.
package com.tiktok

import android.content.Context

object TikTokBusinessSdk {
    @JvmStatic
    var config: TTConfig? = null
        private set

    @JvmStatic
    var isTracking = false
        private set

    @JvmStatic
    val trackedEvents = mutableListOf<String>()

    @JvmStatic
    fun initializeSdk(config: TTConfig) {
        this.config = config
    }

    /** Tracking starts only once the SDK is initialised. */
    @JvmStatic
    fun startTrack() {
        isTracking = config != null
    }

    /** An event is tracked only while tracking runs. */
    @JvmStatic
    fun trackEvent(event: String) {
        if (isTracking) trackedEvents.add(event)
    }

    class TTConfig(val context: Context) {
        var appId: String? = null
            private set
        var ttAppId: String? = null
            private set

        fun setAppId(appId: String): TTConfig = apply { this.appId = appId }

        fun setTTAppId(ttAppId: String): TTConfig = apply { this.ttAppId = ttAppId }
    }
}
