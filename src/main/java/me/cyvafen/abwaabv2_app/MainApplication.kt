/*
 * Repeats the MoEngage initialization at process start, but only once MainActivity has cached the
 * "initMoengage" flag after a Dart-triggered setup. The builder settings match those used in
 * MainActivity, so both paths configure the same default instance.
 */
package me.cyvafen.abwaabv2_app

import android.app.Application
import android.content.Context

import com.moengage.core.DataCenter
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.model.SdkState
import com.moengage.flutter.MoEInitializer

class MainApplication: Application() {
    override fun onCreate() {
    super.onCreate()
        // On a first install, or before any Dart call has set the flag, this check is false and
        // MoEngage stays uninitialized here.
        if (getCachedValue("initMoengage")) {
            val builder = MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID")
                .setDataCenter(DataCenter.DATA_CENTER_2)
                .configureNotificationMetaData(
                    NotificationConfig(
                        R.mipmap.cyvafen_logo,
                        R.mipmap.cyvafen_logo,
                        -1,
                        true,
                        false,
                        true
                    )
                )
                .configureLogs(LogConfig(5, false))
                .configureFcm(FcmConfig(true))

            MoEInitializer.initialiseDefaultInstance(this, builder, SdkState.ENABLED)
        }
    }





    /**
     * Reads the same preferences file that MainActivity.cacheValue writes.
     */
    private fun getCachedValue(key: String): Boolean {

        val sharedPrefs = getSharedPreferences("initMoengage", Context.MODE_PRIVATE)
        return sharedPrefs.getBoolean(key, false) // Default to false if not found

    }
}
