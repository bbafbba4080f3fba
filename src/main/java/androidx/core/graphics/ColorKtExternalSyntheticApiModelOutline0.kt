/*
 * Wraps single framework calls for image decoding, GNSS measurement callbacks and precomputed text
 * as static helpers, so callers reach these classes only through this object; no method keeps
 * state, and each one either casts, constructs or forwards exactly once.
 */
package androidx.core.graphics

import android.graphics.ImageDecoder
import android.location.GnssMeasurementsEvent
import android.text.PrecomputedText
import android.text.TextPaint

// Outlined calls to API-level-specific framework classes.
object `ColorKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(o: Any?): ImageDecoder.OnHeaderDecodedListener? {
        // A null argument casts to null, but a non-null object of any other type throws
        // ClassCastException, so callers must already know the type.
        return o as ImageDecoder.OnHeaderDecodedListener?
    }

    @JvmStatic
    fun m_2(o: Any?): GnssMeasurementsEvent.Callback? {
        return o as GnssMeasurementsEvent.Callback?
    }

    @JvmStatic
    fun m(paint: TextPaint): PrecomputedText.Params.Builder {
        return PrecomputedText.Params.Builder(paint)
    }

    @JvmStatic
    fun m(callback: GnssMeasurementsEvent.Callback, status: Int) {
        callback.onStatusChanged(status)
    }

    @JvmStatic
    fun m(callback: GnssMeasurementsEvent.Callback, event: GnssMeasurementsEvent) {
        callback.onGnssMeasurementsReceived(event)
    }

    @JvmStatic
    fun `m$1`(): Class<*> {
        return GnssMeasurementsEvent.Callback::class.java
    }
}
