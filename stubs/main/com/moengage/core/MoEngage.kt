// Stand-in for MoEngage's SDK (an engagement service, not served here): the builder of an
// instance's settings, kept in memory.
package com.moengage.core

import android.app.Application
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig

class MoEngage {
    class Builder(val application: Application, val appId: String) {
        var dataCenter: DataCenter? = null
            private set
        var notificationConfig: NotificationConfig? = null
            private set
        var logConfig: LogConfig? = null
            private set
        var fcmConfig: FcmConfig? = null
            private set

        fun setDataCenter(dataCenter: DataCenter) = apply { this.dataCenter = dataCenter }

        fun configureNotificationMetaData(config: NotificationConfig) = apply { notificationConfig = config }

        fun configureLogs(config: LogConfig) = apply { logConfig = config }

        fun configureFcm(config: FcmConfig) = apply { fcmConfig = config }
    }
}
