/*
 * Connects the four view fields of HeroDetailSkillFragment to their views in the fragment's
 * layout, and clears them again on unbind. Each lookup is by resource id and is cast to the
 * field's declared type. Nulling the fields in unbind stops the fragment from keeping the
 * destroyed views alive.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.skill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;

public class HeroDetailSkillFragment_ViewBinding implements Unbinder {
    private HeroDetailSkillFragment target;

    public HeroDetailSkillFragment_ViewBinding(HeroDetailSkillFragment target, View source) {
        this.target = target;

        // If an id is missing from source, Butter Knife throws here and names the quoted field in
        // the error, so every one of these views must exist in the layout.
        target.skillPointsLayout = Utils.findRequiredViewAsType(source, R.id.grid_herodetail_skill_points, "field 'skillPointsLayout'", GridLayout.class);
        target.skillNameTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_skill_desc_name, "field 'skillNameTextView'", TextView.class);
        target.skillContentTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_skill_desc_content, "field 'skillContentTextView'", TextView.class);
        target.recommonSkillPointLayout = Utils.findRequiredViewAsType(source, R.id.grid_herodetail_skill_points_recommend, "field 'recommonSkillPointLayout'", GridLayout.class);
    }

    @Override
    public void unbind() {
        HeroDetailSkillFragment target = this.target;
        // target is set to null below, so calling unbind twice throws rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.skillPointsLayout = null;
        target.skillNameTextView = null;
        target.skillContentTextView = null;
        target.recommonSkillPointLayout = null;
    }
}
