// Stand-in for MoEngage's SDK (an engagement service, not served here): the configs its builder takes.
package com.moengage.core.config

class NotificationConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val notificationColor: Int,
    val isMultipleNotificationInDrawerEnabled: Boolean,
    val isBuildingBackStackEnabled: Boolean,
    val isLargeIconDisplayEnabled: Boolean
)

class LogConfig(val level: Int, val isEnabledForReleaseBuild: Boolean)

class FcmConfig(val isRegistrationEnabled: Boolean)
