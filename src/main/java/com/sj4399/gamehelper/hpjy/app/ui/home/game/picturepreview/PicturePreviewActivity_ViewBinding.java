/*
 * Binds PicturePreviewActivity's pager, counter text and save button by resource id, and clears
 * them on unbind. The one-argument constructor searches under the window's decor view, the other
 * under a given root. Each lookup fails with an error naming the field when the id is missing or
 * the view has another type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.game.picturepreview;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
    private PicturePreviewActivity target;

    public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.mNumText = Utils.findRequiredViewAsType(source, R.id.text_total_num, "field 'mNumText'", TextView.class);
        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.text_save_button, "field 'mSaveBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        PicturePreviewActivity target = this.target;
        // unbind works only once: the first call nulls target so a second one throws, and the
        // three fields are nulled so the activity no longer holds its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mNumText = null;
        target.mSaveBtn = null;
    }
}
