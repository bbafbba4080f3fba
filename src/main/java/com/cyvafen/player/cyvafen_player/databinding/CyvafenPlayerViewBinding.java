/*
 * Binds the player-view layout, whose FrameLayout root contains one required PlayerView child.
 * inflate ends in bind, which looks up the PlayerView by id and throws a NullPointerException
 * naming that id when it is absent. A returned binding therefore always has a non-null playerView.
 */
package com.cyvafen.player.cyvafen_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvafen.player.cyvafen_player.R;

public final class CyvafenPlayerViewBinding implements ViewBinding {
    public final FrameLayout main;
    public final PlayerView playerView;
    private final FrameLayout rootView;

    private CyvafenPlayerViewBinding(FrameLayout frameLayout, FrameLayout frameLayout2, PlayerView playerView) {
        this.rootView = frameLayout;
        this.main = frameLayout2;
        this.playerView = playerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static CyvafenPlayerViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CyvafenPlayerViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.cyvafen_player_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CyvafenPlayerViewBinding bind(View view) {
        // The root is cast directly, so passing a view that is not a FrameLayout fails with a
        // ClassCastException.
        FrameLayout frameLayout = (FrameLayout) view;
        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, R.id.player_view);
        if (playerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.player_view)));
        }
        // The root is passed twice, so main and rootView refer to the same FrameLayout object.
        return new CyvafenPlayerViewBinding(frameLayout, frameLayout, playerView);
    }
}
