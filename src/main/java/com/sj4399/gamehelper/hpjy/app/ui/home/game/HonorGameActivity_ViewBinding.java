/*
 * Fills the eleven view fields of HonorGameActivity by id from a source view, and clears them
 * again in unbind. Utils.findRequiredViewAsType fails when an id is missing from the source tree
 * or the view has another type, and the quoted field name appears in that error. The target is
 * held only between construction and unbind.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.ProgressButton;

public class HonorGameActivity_ViewBinding implements Unbinder {

    private HonorGameActivity target;

    public HonorGameActivity_ViewBinding(HonorGameActivity activity) {
        // The one-argument form searches the window's decor view, which spans the whole activity.
        this(activity, activity.getWindow().getDecorView());
    }

    public HonorGameActivity_ViewBinding(HonorGameActivity target, View source) {
        this.target = target;

        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.flayout_gamemgr_bottom_button, "field 'mBottomLayout'", LinearLayout.class);
        target.gameDownloadBtn = Utils.findRequiredViewAsType(source, R.id.progressbtn_gamemgr_game_download, "field 'gameDownloadBtn'", ProgressButton.class);
        target.mTopGameLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_game_detail_top, "field 'mTopGameLayout'", RelativeLayout.class);
        target.gameIconView = Utils.findRequiredViewAsType(source, R.id.sdv_game_detail_top_icon, "field 'gameIconView'", SimpleDraweeView.class);
        target.mTopGameDownloadBtn = Utils.findRequiredViewAsType(source, R.id.progressbtn_game_detail_top_download, "field 'mTopGameDownloadBtn'", ProgressButton.class);
        target.gameTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_game_detail_top_title, "field 'gameTitleTextView'", TextView.class);
        target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.text_game_detail_top_size, "field 'sizeTextView'", TextView.class);
        target.downloadsTextView = Utils.findRequiredViewAsType(source, R.id.text_game_detail_top_downloads, "field 'downloadsTextView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_comm_list_view, "field 'recyclerView'", RecyclerView.class);
        target.textShare = Utils.findRequiredViewAsType(source, R.id.text_share, "field 'textShare'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.LinearLayout1, "field 'layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HonorGameActivity target = this.target;
        // The target is nulled before the fields are cleared, so unbind works once and a second
        // call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind every bound field is null, so activity code such as the RxBus handlers or
        // showDetail would meet null views if it ran later.
        target.mBottomLayout = null;
        target.gameDownloadBtn = null;
        target.mTopGameLayout = null;
        target.gameIconView = null;
        target.mTopGameDownloadBtn = null;
        target.gameTitleTextView = null;
        target.sizeTextView = null;
        target.downloadsTextView = null;
        target.recyclerView = null;
        target.textShare = null;
        target.layout = null;
    }
}
