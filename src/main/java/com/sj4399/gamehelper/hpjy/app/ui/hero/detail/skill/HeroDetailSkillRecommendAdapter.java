/*
 * Fills the recommended-order grid. Each cell shows an icon loaded from its string and a number
 * giving its place in the order.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.skill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;

import java.util.List;

public class HeroDetailSkillRecommendAdapter extends BaseListAdapter<String> {
    public HeroDetailSkillRecommendAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public View bindView(final int i, View convertView, ViewGroup parent, ViewHolder holder) {
        String skill = getItem(i);

        // Labels start at 1, so the icon at position 0 shows "1" and the third one shows "3".
        holder.setText(R.id.text_herodetail_skill_recomm_point_index, String.valueOf(i + 1));
        ImageLoader.load((SimpleDraweeView) holder.findView(R.id.sdv_herodetail_skill_recomm_point_icon), skill);
        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wzry_griditem_herodetail_skll_point_recommend;
    }
}
