// Stand-in for MoEngage's SDK (an engagement service, not served here): its data centres.
package com.moengage.core

enum class DataCenter {
    DATA_CENTER_2
}
