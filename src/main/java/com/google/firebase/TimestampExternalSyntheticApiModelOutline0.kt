/*
 * Gathers one-line static forwards to framework and Material view methods: creating a resources
 * loader, reading and filling autofill data for a text input layout, and setting shadow colors,
 * focus highlight and handwriting bounds on Material views. Methods hold no state, and each
 * non-empty one makes one call on its argument or one constructor call.
 */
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
    fun m(bar: BottomAppBar, color: Int) {
        // Ambient and spot shadow colors are set separately, here and by m$1 with the same
        // parameters; the color int passes through unchanged.
        bar.setOutlineAmbientShadowColor(color)
    }

    @JvmStatic
    fun m(view: NavigationBarItemView, enabled: Boolean) {
        view.setDefaultFocusHighlightEnabled(enabled)
    }

    @JvmStatic
    fun m(bar: SearchBar, left: Float, top: Float, right: Float, bottom: Float) {
        // Offsets go through in left, top, right, bottom order, matching the framework method's
        // parameter order.
        bar.setHandwritingBoundsOffsets(left, top, right, bottom)
    }

    @JvmStatic
    fun m(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        layout.onProvideAutofillStructure(structure, flags)
    }

    @JvmStatic
    fun `m$1`(bar: BottomAppBar, color: Int) {
        bar.setOutlineSpotShadowColor(color)
    }

    /**
     * Unlike m with the same parameters, this fills the virtual structure; the flags pass through
     * unchanged.
     */
    @JvmStatic
    fun `m$1`(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        layout.onProvideAutofillVirtualStructure(structure, flags)
    }
}
