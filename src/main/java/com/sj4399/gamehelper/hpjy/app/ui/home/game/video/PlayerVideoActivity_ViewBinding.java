/*
 * Binds PlayerVideoActivity's player view by id, under a given root or under the window decor view
 * by default, and nulls it on unbind; the lookup fails if the view is missing or is not an
 * IjkPlayerView.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.game.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.terrariapeaid.library.videoplayer.media.IjkPlayerView;

public class PlayerVideoActivity_ViewBinding implements Unbinder {
    private PlayerVideoActivity target;

    public PlayerVideoActivity_ViewBinding(PlayerVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayerVideoActivity_ViewBinding(PlayerVideoActivity target, View source) {
        this.target = target;

        target.playerVideoView = Utils.findRequiredViewAsType(source, R.id.player_video_view, "field 'playerVideoView'", IjkPlayerView.class);
    }

    @Override
    public void unbind() {
        PlayerVideoActivity target = this.target;
        // A second unbind throws because the first cleared target; the cleared playerVideoView is
        // what the activity's null checks in onResume and onPause test for.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerVideoView = null;
    }
}
