// Stand-in for the device's Widevine module (a device, not had here): a Robolectric shadow of
// MediaDrm whose "securityLevel" property answers securityLevel, "L1" unless a test sets "L3".
// The real constructor still runs. Registered for every run in robolectric.properties.
package stubs

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(MediaDrm::class)
class ShadowMediaDrm {
    @Implementation
    fun getPropertyString(propertyName: String): String? =
        if (propertyName == "securityLevel") securityLevel else null

    companion object {
        @JvmStatic
        var securityLevel = "L1"
    }
}
