// Stand-in for MoEngage's Flutter initializer (an engagement service, not served here): it records
// the default instance it was given and its state, and talks to no server.
package com.moengage.flutter

import android.content.Context
import com.moengage.core.MoEngage
import com.moengage.core.model.SdkState

object MoEInitializer {
    @JvmStatic
    var defaultInstance: MoEngage.Builder? = null

    @JvmStatic
    var sdkState: SdkState? = null

    @JvmStatic
    fun initialiseDefaultInstance(context: Context, builder: MoEngage.Builder, sdkState: SdkState) {
        defaultInstance = builder
        this.sdkState = sdkState
    }
}
