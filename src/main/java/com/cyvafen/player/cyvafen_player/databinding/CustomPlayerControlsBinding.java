/*
 * Holds typed references to the controls of the custom player-controls layout: a LinearLayout root
 * with seven ImageButtons, a DefaultTimeBar and a duration TextView. Both inflate overloads end in
 * bind, and bind can also take a view inflated elsewhere. bind resolves every child by id and
 * builds the object only once all of them are found, so no field of a returned binding is null. A
 * missing child raises a NullPointerException instead.
 */
package com.cyvafen.player.cyvafen_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvafen.player.cyvafen_player.R;

public final class CustomPlayerControlsBinding implements ViewBinding {
    public final ImageButton centerPlayBtn;
    public final DefaultTimeBar exoProgress;
    public final ImageButton fullscreenBtn;
    public final ImageButton playPauseBtn;
    private final LinearLayout rootView;
    public final ImageButton settingsBtn;
    public final ImageButton skipBackwardBtn;
    public final ImageButton skipForwardBtn;
    public final TextView videoDurationTxt;
    public final ImageButton volumeBtn;

    /**
     * Only bind calls this, and only after every lookup has succeeded. The children follow the
     * root in alphabetical order of their field names. The compiler cannot catch a swap between
     * the seven ImageButton parameters, so keep this order when adding a control.
     */
    private CustomPlayerControlsBinding(LinearLayout linearLayout, ImageButton imageButton, DefaultTimeBar defaultTimeBar, ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton6, TextView textView, ImageButton imageButton7) {
        this.rootView = linearLayout;
        this.centerPlayBtn = imageButton;
        this.exoProgress = defaultTimeBar;
        this.fullscreenBtn = imageButton2;
        this.playPauseBtn = imageButton3;
        this.settingsBtn = imageButton4;
        this.skipBackwardBtn = imageButton5;
        this.skipForwardBtn = imageButton6;
        this.videoDurationTxt = textView;
        this.volumeBtn = imageButton7;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CustomPlayerControlsBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to one.
        return inflate(layoutInflater, null, false);
    }

    public static CustomPlayerControlsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here. Passing the parent still lets the inflater build
        // layout params that match it, and attaching, if wanted, is done separately below.
        View inflate = layoutInflater.inflate(R.layout.custom_player_controls, viewGroup, false);
        if (z) {
            // When z is true the parent must be non-null, since addView is called on it.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CustomPlayerControlsBinding bind(View view) {
        // i always holds the id currently being looked up. When a lookup returns null, control
        // falls through to the throw and the message names that first missing child. For example,
        // if the center play button is found but the time bar is not, i is the media3 exo_progress
        // id.
        int i = R.id.center_play_btn;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.center_play_btn);
        if (imageButton != null) {
            // The time bar is looked up by the id from the media3 UI library's R class, not by one
            // from this module's R.
            i = androidx.media3.ui.R.id.exo_progress;
            DefaultTimeBar defaultTimeBar = (DefaultTimeBar) ViewBindings.findChildViewById(view, androidx.media3.ui.R.id.exo_progress);
            if (defaultTimeBar != null) {
                i = R.id.fullscreen_btn;
                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.fullscreen_btn);
                if (imageButton2 != null) {
                    i = R.id.play_pause_btn;
                    ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, R.id.play_pause_btn);
                    if (imageButton3 != null) {
                        i = R.id.settings_btn;
                        ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(view, R.id.settings_btn);
                        if (imageButton4 != null) {
                            i = R.id.skip_backward_btn;
                            ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(view, R.id.skip_backward_btn);
                            if (imageButton5 != null) {
                                i = R.id.skip_forward_btn;
                                ImageButton imageButton6 = (ImageButton) ViewBindings.findChildViewById(view, R.id.skip_forward_btn);
                                if (imageButton6 != null) {
                                    i = R.id.video_duration_txt;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.video_duration_txt);
                                    if (textView != null) {
                                        i = R.id.volume_btn;
                                        ImageButton imageButton7 = (ImageButton) ViewBindings.findChildViewById(view, R.id.volume_btn);
                                        if (imageButton7 != null) {
                                            return new CustomPlayerControlsBinding((LinearLayout) view, imageButton, defaultTimeBar, imageButton2, imageButton3, imageButton4, imageButton5, imageButton6, textView, imageButton7);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
