/*
 * Binds one quality list item: a LinearLayout root holding a check image, a divider, an inner
 * LinearLayout row and a title text. inflate delegates to bind, which looks up the four children
 * in turn and builds the binding only when all are present. The first missing child is reported in
 * a NullPointerException, so every field of a returned binding is non-null.
 */
package com.cyvafen.player.cyvafen_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvafen.player.cyvafen_player.R;

public final class QualityItemBinding implements ViewBinding {
    public final ImageView checkImg;
    /**
     * Kept as a plain View, so the divider can be any view type in the layout without changing
     * this class.
     */
    public final View divider;
    /**
     * A separate LinearLayout nested inside the root, distinct from rootView.
     */
    public final LinearLayout qualityItemRow;
    public final TextView qualityTitleTxt;
    private final LinearLayout rootView;

    private QualityItemBinding(LinearLayout linearLayout, ImageView imageView, View view, LinearLayout linearLayout2, TextView textView) {
        this.rootView = linearLayout;
        this.checkImg = imageView;
        this.divider = view;
        this.qualityItemRow = linearLayout2;
        this.qualityTitleTxt = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static QualityItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static QualityItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.quality_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static QualityItemBinding bind(View view) {
        // i is updated before each lookup, so the exception names the first missing child. For
        // example, if check_img and divider resolve but quality_item_row does not, the message
        // names quality_item_row.
        int i = R.id.check_img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.check_img);
        if (imageView != null) {
            i = R.id.divider;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.divider);
            if (findChildViewById != null) {
                i = R.id.quality_item_row;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.quality_item_row);
                if (linearLayout != null) {
                    i = R.id.quality_title_txt;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.quality_title_txt);
                    if (textView != null) {
                        return new QualityItemBinding((LinearLayout) view, imageView, findChildViewById, linearLayout, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
