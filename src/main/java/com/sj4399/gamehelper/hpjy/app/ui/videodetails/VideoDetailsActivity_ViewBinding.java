/*
 * Binds VideoDetailsActivity's view fields to the views with matching ids, following ButterKnife's
 * Unbinder contract, and unbind clears those fields again.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videodetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.CommentInputLayout;
import com.sj4399.gamehelper.hpjy.app.widget.VideoDetailTabLayout;
import com.sj4399.terrariapeaid.library.videoplayer.media.IjkPlayerView;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
    private VideoDetailsActivity target;

    /**
     * Uses the window's decor view as the root, so ids are looked up across the whole activity
     * layout.
     */
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes construction fail
        // instead of leaving a null field.
        target.detailsPlayerView = Utils.findRequiredViewAsType(source, R.id.details_playerview, "field 'detailsPlayerView'", IjkPlayerView.class);
        target.rlayoutVideoDetailsGuide = Utils.findRequiredViewAsType(source, R.id.rlayout_video_details_guide, "field 'rlayoutVideoDetailsGuide'", RelativeLayout.class);
        target.mCommentInputLayout = Utils.findRequiredViewAsType(source, R.id.input_comment_layout, "field 'mCommentInputLayout'", CommentInputLayout.class);
        target.detailTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_videodetail_tab, "field 'detailTabLayout'", VideoDetailTabLayout.class);
        target.rlayoutShare = Utils.findRequiredViewAsType(source, R.id.rlayout_video_detail_share, "field 'rlayoutShare'", RelativeLayout.class);
        target.imageShare = Utils.findRequiredViewAsType(source, R.id.imgae_details_share, "field 'imageShare'", ImageView.class);
        target.llayoutEdit = Utils.findRequiredViewAsType(source, R.id.llayout_video_detail_edit, "field 'llayoutEdit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VideoDetailsActivity target = this.target;
        // A second unbind call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target and every field drops the references to the activity and its views once
        // the screen is torn down.
        this.target = null;

        target.detailsPlayerView = null;
        target.rlayoutVideoDetailsGuide = null;
        target.mCommentInputLayout = null;
        target.detailTabLayout = null;
        target.rlayoutShare = null;
        target.imageShare = null;
        target.llayoutEdit = null;
    }
}
