// Stand-in for MoEngage's SDK (an engagement service, not served here): the SDK's state.
package com.moengage.core.model

enum class SdkState {
    ENABLED
}
