/*
 * Binds the row of skill icons: each cell loads its skill's icon and shows whether it is the
 * selected one. The selection is kept in selectedIndex. setSelectedIndex rebinds every cell, so
 * the new choice shows at 53 dp with its marker visible while the other icons drop to 41 dp.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.skill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailGuideEntity;

import java.util.List;

public class HeroDetailSkillPointAdapter extends BaseListAdapter<HeroDetailGuideEntity> {
    /**
     * Starts at 0, so the first icon is highlighted, matching the first skill's text that the
     * fragment shows.
     */
    public int selectedIndex = 0;

    public HeroDetailSkillPointAdapter(Context context, List<HeroDetailGuideEntity> dataList) {
        super(context, dataList);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // Any int is stored. An index that matches no item leaves every cell unhighlighted.
        this.notifyDataSetChanged();
    }

    @Override
    public View bindView(final int i, View convertView, ViewGroup parent, ViewHolder holder) {
        HeroDetailGuideEntity skill = getItem(i);

        ImageView triangleImageView = (ImageView) holder.findView(R.id.img_herodetail_skill_point_triangle);
        SimpleDraweeView skillIconImageView = (SimpleDraweeView) holder.findView(R.id.sdv_herodetail_skill_point_icon);

        int iconWidth = 0;
        // Both branches set a size, so a reused cell never keeps the size from an earlier
        // selection. dpToPx converts the dp sizes to pixels for the screen density.
        if (selectedIndex == i) {
            iconWidth = DensityUtils.dpToPx(context, 53f);
        } else {
            iconWidth = DensityUtils.dpToPx(context, 41f);
        }

        // The existing params are changed and set back, which makes the icon lay out again at its
        // new size.
        ViewGroup.LayoutParams layoutParams = skillIconImageView.getLayoutParams();
        layoutParams.width = iconWidth;
        layoutParams.height = iconWidth;
        skillIconImageView.setLayoutParams(layoutParams);

        if (selectedIndex == i) {
            triangleImageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the marker's space in the layout for unselected cells.
            triangleImageView.setVisibility(View.INVISIBLE);
        }


        ImageLoader.load(skillIconImageView, skill.icon);
        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wzry_griditem_herodetail_skill_points;
    }
}
