package com.google.firebase

import android.content.res.loader.ResourcesLoader
import android.view.ViewStructure
import android.view.autofill.AutofillId
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout

// Outlined calls to API-level-specific framework methods.
object `Timestamp$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(): ResourcesLoader {
        return ResourcesLoader()
    }

    @JvmStatic
    fun m(layout: TextInputLayout): AutofillId? {
        return layout.autofillId
    }

    @JvmStatic
    fun m_2() {
    }

    @JvmStatic
    fun m(bar: BottomAppBar, i: Int) {
        bar.setOutlineAmbientShadowColor(i)
    }

    @JvmStatic
    fun m(view: NavigationBarItemView, z: Boolean) {
        view.setDefaultFocusHighlightEnabled(z)
    }

    /**
     * Offsets run left, top, right, bottom, matching the framework setter.
     */
    @JvmStatic
    fun m(bar: SearchBar, f: Float, f1: Float, f2: Float, f3: Float) {
        bar.setHandwritingBoundsOffsets(f, f1, f2, f3)
    }

    @JvmStatic
    fun m(layout: TextInputLayout, structure: ViewStructure, i: Int) {
        layout.onProvideAutofillStructure(structure, i)
    }

    /**
     * Same parameters as m(BottomAppBar, Int), but this sets the spot shadow color rather than the
     * ambient one.
     */
    @JvmStatic
    fun `m$1`(bar: BottomAppBar, i: Int) {
        bar.setOutlineSpotShadowColor(i)
    }

    /**
     * Unlike m with the same parameters, this fills the virtual structure; the flags i pass
     * through unchanged.
     */
    @JvmStatic
    fun `m$1`(layout: TextInputLayout, structure: ViewStructure, i: Int) {
        layout.onProvideAutofillVirtualStructure(structure, i)
    }
}
