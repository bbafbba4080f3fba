/*
 * Binds one speed list row layout: a LinearLayout root that holds a check image, a divider view,
 * an inner row LinearLayout and a title TextView. inflate creates the row, optionally adding it to
 * a parent, and bind resolves the four children in order. bind returns a holder with all four
 * views, or throws on the first ID it cannot find.
 */
package com.cyvafen.player.cyvafen_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvafen.player.cyvafen_player.R;

public final class SpeedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout speedItemRow;

  @NonNull
  public final TextView speedTitleTxt;

  /**
   * Private; bind reaches it only after all four lookups have succeeded.
   */
  private SpeedItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImg,
      @NonNull View divider, @NonNull LinearLayout speedItemRow,
      @NonNull TextView speedTitleTxt) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.divider = divider;
    this.speedItemRow = speedItemRow;
    this.speedTitleTxt = speedTitleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back detached, with its XML root layout params unresolved until a parent adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.speed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.check_img;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as a plain View, so a view of any class with this ID satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.speed_item_row;
      LinearLayout speedItemRow = ViewBindings.findChildViewById(rootView, id);
      if (speedItemRow == null) {
        break missingId;
      }

      id = R.id.speed_title_txt;
      TextView speedTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (speedTitleTxt == null) {
        break missingId;
      }

      // The root itself is not looked up by ID; it only has to be castable to LinearLayout.
      return new SpeedItemBinding((LinearLayout) rootView, checkImg, divider, speedItemRow,
          speedTitleTxt);
    }
    // Reached only through a break. For example, if check_img is absent, the block stops before
    // divider is looked up and the message names check_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
