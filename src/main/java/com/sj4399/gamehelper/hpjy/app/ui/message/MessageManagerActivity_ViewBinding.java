package com.sj4399.gamehelper.hpjy.app.ui.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;

/**
 * Butter Knife binding for the activity. Both views are required, so a layout missing either id
 * fails at bind time with an exception naming the field.
 */
public class MessageManagerActivity_ViewBinding implements Unbinder {

    private MessageManagerActivity target;

    public MessageManagerActivity_ViewBinding(MessageManagerActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MessageManagerActivity_ViewBinding(MessageManagerActivity target, View source) {
        this.target = target;

        target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.tabs_message_center, "field 'mSlidingTab'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.message_center_viewpager, "field 'mViewpager'", FixedViewPager.class);
    }

    @Override
    public void unbind() {
        MessageManagerActivity target = this.target;
        // unbind works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTab = null;
        target.mViewpager = null;
    }
}
