/*
 * Binds the detail activity's content frame and title text view to their fields, and clears them
 * again on unbind.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity target;

    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // Uses the window's decor view as the root, so both ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if either view is absent or of another
        // type, naming the field in the message.
        target.mTargetLayout = Utils.findRequiredViewAsType(source, R.id.flayout_news_detail_content, "field 'mTargetLayout'", FrameLayout.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_news_detail_top_title, "field 'mTitleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsDetailActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTargetLayout = null;
        target.mTitleTextView = null;
    }
}
