/*
 * Binds the quality bottom-sheet layout, a LinearLayout root with a single required RecyclerView
 * child. Both inflate overloads end in bind. bind fails with a NullPointerException naming the
 * RecyclerView id if that child is absent, so qualityRecyclerView is never null in a returned
 * binding.
 */
package com.cyvafen.player.cyvafen_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvafen.player.cyvafen_player.R;

public final class QualityBottomSheetBinding implements ViewBinding {
    public final RecyclerView qualityRecyclerView;
    private final LinearLayout rootView;

    private QualityBottomSheetBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.qualityRecyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static QualityBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static QualityBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, when given, only supplies layout params here. Attachment happens below and
        // only when z is true, which then requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.quality_bottom_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static QualityBottomSheetBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.quality_recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.quality_recycler_view)));
        }
        // The root is cast only after the lookup, so a missing RecyclerView is reported before a
        // wrongly typed root would be.
        return new QualityBottomSheetBinding((LinearLayout) view, recyclerView);
    }
}
