/*
 * Binds the fragment's annotated view fields to views found in the inflated layout and clears them
 * again on unbind. The constructor looks up each id in the source view and assigns it to the
 * matching field, and unbind nulls every one of those fields and detaches the target. The two
 * methods work as a pair and may each run once per binding.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videogroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sj4399.gamehelper.hpjy.R;

public class VideoGroupFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings have already
     * been released.
     */
    private VideoGroupFragment target;

    public VideoGroupFragment_ViewBinding(VideoGroupFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing from the source view or the view is
        // not of the stated type; the quoted text names the field in that error.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.sdvVagueBackground = Utils.findRequiredViewAsType(source, R.id.sdv_vague_background, "field 'sdvVagueBackground'", SimpleDraweeView.class);
        target.sdvSmallIcon = Utils.findRequiredViewAsType(source, R.id.sdv_small_icon, "field 'sdvSmallIcon'", SimpleDraweeView.class);
        target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.main_fl_toolbar_title, "field 'mToolBarTitle'", TextView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.textVideoGroupTitle = Utils.findRequiredViewAsType(source, R.id.text_video_group_title, "field 'textVideoGroupTitle'", TextView.class);
        target.textVideoGroupContent = Utils.findRequiredViewAsType(source, R.id.text_video_group_content, "field 'textVideoGroupContent'", TextView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.imageToolbarBg = Utils.findRequiredViewAsType(source, R.id.image_toolbar_background, "field 'imageToolbarBg'", ImageView.class);
        target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_toolbar_back, "field 'imageBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoGroupFragment target = this.target;
        // A second unbind call fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the fragment once unbind
        // returns.
        this.target = null;

        // Every bound field is released so the fragment keeps no views after its layout is gone.
        target.mAppBarLayout = null;
        target.sdvVagueBackground = null;
        target.sdvSmallIcon = null;
        target.mToolBarTitle = null;
        target.collapsingToolbarLayout = null;
        target.textVideoGroupTitle = null;
        target.textVideoGroupContent = null;
        target.coordinatorLayout = null;
        target.imageToolbarBg = null;
        target.imageBack = null;
    }
}
