/*
 * Binds the settings bottom sheet layout to typed view references. inflate turns the layout
 * resource into a view tree and passes its root to bind, which looks up seven child views by ID
 * and builds a holder of final fields. bind does the lookups in a fixed order and stops at the
 * first missing view, which it reports by resource name in a NullPointerException. After binding,
 * callers read the quality and speed rows and their text views directly, and getRoot returns the
 * CoordinatorLayout root.
 */
package com.cyvafen.player.cyvafen_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvafen.player.cyvafen_player.R;

public final class SettingsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final LinearLayout qualityRow;

  @NonNull
  public final TextView qualityTitle;

  @NonNull
  public final TextView qualityValueTxt;

  @NonNull
  public final LinearLayout speedRow;

  @NonNull
  public final TextView speedTex;

  @NonNull
  public final TextView speedValueTxt;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned non-null.
   */
  private SettingsBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheetContainer, @NonNull LinearLayout qualityRow,
      @NonNull TextView qualityTitle, @NonNull TextView qualityValueTxt,
      @NonNull LinearLayout speedRow, @NonNull TextView speedTex, @NonNull TextView speedValueTxt) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.qualityRow = qualityRow;
    this.qualityTitle = qualityTitle;
    this.qualityValueTxt = qualityValueTxt;
    this.speedRow = speedRow;
    this.speedTex = speedTex;
    this.speedValueTxt = speedValueTxt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container;
    // the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view below instead, so the returned
    // view is the layout's own root; inflating with true would return parent and break the cast in
    // bind.
    View root = inflater.inflate(R.layout.settings_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A labeled block: each failed lookup breaks out to the throw below with id still holding the
    // failing ID, and the only normal exit is the return inside.
    missingId: {
      id = R.id.bottom_sheet_container;
      // Searches rootView's descendants for the ID and yields null when no child has it.
      LinearLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.quality_row;
      LinearLayout qualityRow = ViewBindings.findChildViewById(rootView, id);
      if (qualityRow == null) {
        break missingId;
      }

      id = R.id.quality_title;
      TextView qualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (qualityTitle == null) {
        break missingId;
      }

      id = R.id.quality_value_txt;
      TextView qualityValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (qualityValueTxt == null) {
        break missingId;
      }

      id = R.id.speed_row;
      LinearLayout speedRow = ViewBindings.findChildViewById(rootView, id);
      if (speedRow == null) {
        break missingId;
      }

      id = R.id.speed_tex;
      TextView speedTex = ViewBindings.findChildViewById(rootView, id);
      if (speedTex == null) {
        break missingId;
      }

      id = R.id.speed_value_txt;
      TextView speedValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (speedValueTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; a root of another type throws
      // ClassCastException here.
      return new SettingsBottomSheetBinding((CoordinatorLayout) rootView, bottomSheetContainer,
          qualityRow, qualityTitle, qualityValueTxt, speedRow, speedTex, speedValueTxt);
    }
    // Turns the numeric ID into its full resource name, so a missing quality row shows its ID name
    // in the message rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
