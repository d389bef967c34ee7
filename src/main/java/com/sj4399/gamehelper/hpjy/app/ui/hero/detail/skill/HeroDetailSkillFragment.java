/*
 * Shows a hero's skills: a row of skill icons, the title and text of the selected skill, and a
 * recommended order of icons. showSkill fills the icon row through HeroDetailSkillPointAdapter and
 * shows the first skill's text. It then builds the recommended row from the entity's index list.
 * Tapping an icon moves the adapter's selection and swaps the text, so the click handler depends
 * on the adapter built in showSkill.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.skill;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.uiframework.base.BaseFragment;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailGuideEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailSkillEntity;

import java.util.ArrayList;
import java.util.List;

public class HeroDetailSkillFragment extends BaseFragment {
    @BindView(R.id.grid_herodetail_skill_points)
    GridLayout skillPointsLayout;
    @BindView(R.id.text_herodetail_skill_desc_name)
    TextView skillNameTextView;
    @BindView(R.id.text_herodetail_skill_desc_content)
    TextView skillContentTextView;
    @BindView(R.id.grid_herodetail_skill_points_recommend)
    GridLayout recommonSkillPointLayout;

    HeroDetailSkillEntity skillEntity;

    HeroDetailSkillPointAdapter skillPointAdapter;

    HeroDetailSkillRecommendAdapter recommendAdapter;

    public static HeroDetailSkillFragment newInstance() {
        return new HeroDetailSkillFragment();
    }

    public void showSkill(HeroDetailSkillEntity entity) {
        // The field is replaced even by null, before the null check returns.
        this.skillEntity = entity;
        if (entity == null) {
            return;
        }

        int count = entity.skillItemList.size();
        // Shows the first skill to match the adapter's default selection at index 0. With an empty
        // list, no text is set and the recommended grid's column width is left alone.
        if (count > 0) {
            showSkillPoint(entity.skillItemList.get(0));
            // Each recommended cell is a sixth of the screen width, for example 180 px on a screen
            // 1080 px wide.
            recommonSkillPointLayout.setColumnWidth(DensityUtils.getScreenWidth(getContext()) / 6);
        }

        skillPointAdapter = new HeroDetailSkillPointAdapter(getContext(), entity.skillItemList);
        // One column per skill puts every icon on a single row.
        skillPointsLayout.setNumColumns(count);
        skillPointsLayout.setAdapter(skillPointAdapter);

        skillPointsLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Rebinds the icons so the tapped one grows and shows its marker, and then swaps
                // the text.
                skillPointAdapter.setSelectedIndex(position);

                HeroDetailGuideEntity skill = skillPointAdapter.getItem(position);
                showSkillPoint(skill);
            }
        });

        // addSkill holds comma-separated indexes into skillItemList
        String addSkill = entity.addSkill;
        // A lone index such as "2" has no comma, so no recommended row is built. "0,2,1" gives the
        // icons of items 0, 2 and 1, in that order.
        if (StringUtils.isNotEmpty((CharSequence) addSkill) && addSkill.contains(",")) {
            String[] skillItems = addSkill.split(",");
            List<String> skillIconList = new ArrayList<>();
            for (String item : skillItems) {
                // A non-numeric entry throws NumberFormatException, and an index outside
                // skillItemList throws IndexOutOfBoundsException; either one escapes showSkill.
                skillIconList.add(entity.skillItemList.get(Integer.parseInt(item)).icon);
            }
            recommendAdapter = new HeroDetailSkillRecommendAdapter(getContext(), skillIconList);
            recommonSkillPointLayout.setAdapter(recommendAdapter);
        }
    }

    private void showSkillPoint(HeroDetailGuideEntity skill) {
        skillNameTextView.setText(skill.title);
        skillContentTextView.setText(skill.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_herodetail_skill;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initEventBus() {

    }

    @Override
    protected void initArguments(Bundle bundle) {

    }
}
