/*
 * Binds four views of HomeDynamicFragment to its fields and routes clicks on the go-top button to
 * target.onClick through a DebouncingOnClickListener. unbind nulls those fields and removes the
 * listener; calling it a second time throws.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class HomeDynamicFragment_ViewBinding implements Unbinder {
    private HomeDynamicFragment target;
    private View goTopView;

    public HomeDynamicFragment_ViewBinding(final HomeDynamicFragment target, View source) {
        this.target = target;

        View view;
        target.searchImage = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'searchImage'", ImageView.class);
        target.dynamicTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_dynamic_detail_top_title, "field 'dynamicTitleTextView'", TextView.class);
        // The view is kept in goTopView so that unbind can remove its click listener later.
        view = Utils.findRequiredView(source, R.id.fab_mvp_gotop, "field 'mGoTopBtn' and method 'onClick'");
        target.mGoTopBtn = Utils.castView(view, R.id.fab_mvp_gotop, "field 'mGoTopBtn'", ImageView.class);
        this.goTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.mMessageTips = Utils.findRequiredViewAsType(source, R.id.dynamic_message_tips, "field 'mMessageTips'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeDynamicFragment target = this.target;
        // A null target means unbind has already run once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchImage = null;
        target.dynamicTitleTextView = null;
        target.mGoTopBtn = null;
        target.mMessageTips = null;
        this.goTopView.setOnClickListener(null);
        this.goTopView = null;
    }
}
