/*
 * Connects HeroDetailIntroFragment's four view fields to views in its layout, and releases them
 * later. The constructor looks each view up by id and casts it to the field's type. unbind nulls
 * the same fields so the fragment no longer holds the views.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.intro;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;

public class HeroDetailIntroFragment_ViewBinding implements Unbinder {
    private HeroDetailIntroFragment target;

    public HeroDetailIntroFragment_ViewBinding(HeroDetailIntroFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws when source has no view with the id, and
        // puts the quoted field description in the message. A layout missing any of these four
        // views therefore fails here.
        target.mBaseAttrLayout = Utils.findRequiredViewAsType(source, R.id.grid_herodetail_intro_attrs_base, "field 'mBaseAttrLayout'", GridLayout.class);
        target.mAttackAttrLayout = Utils.findRequiredViewAsType(source, R.id.grid_herodetail_intro_attrs_attack, "field 'mAttackAttrLayout'", GridLayout.class);
        target.mDefenseAttrLayout = Utils.findRequiredViewAsType(source, R.id.grid_herodetail_intro_attrs_defense, "field 'mDefenseAttrLayout'", GridLayout.class);
        target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_intro_content, "field 'mContentTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        HeroDetailIntroFragment target = this.target;
        // Because target was cleared on the first call, a second unbind throws instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mBaseAttrLayout = null;
        target.mAttackAttrLayout = null;
        target.mDefenseAttrLayout = null;
        target.mContentTextView = null;
    }
}
