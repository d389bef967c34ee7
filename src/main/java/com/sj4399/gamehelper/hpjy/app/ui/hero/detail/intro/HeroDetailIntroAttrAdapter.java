/*
 * Fills a grid of hero attributes, one cell per "name,value" string. Each string is split into a
 * name label and a value label, and the value gets a plus sign in front.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.intro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.gamehelper.hpjy.R;

import java.util.List;

public class HeroDetailIntroAttrAdapter extends BaseListAdapter<String> {
    public HeroDetailIntroAttrAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public View bindView(int i, View convertView, ViewGroup parent, ViewHolder holder) {
        String attrData = getItem(i);
        // For "Attack,20" the parts are "Attack" and "20", so the cell shows "Attack" and "+20".
        String[] attrParts = attrData.split(",");
        if (attrParts[0] != null) {
            holder.setText(R.id.text_item_herodetail_intro_attr_name, attrParts[0]);
        }

        String value = "";
        // With no comma, or only a trailing one as in "Speed,", split returns a single part. Index
        // 1 then throws, and the value label is set to empty text.
        try {
            value = "+" + attrParts[1];
        } catch (Exception e) {
            // no value part, leave it empty
        }
        holder.setText(R.id.text_item_herodetail_intro_attr_value, value);
        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wzry_griditem_herodetail_intro_attr;
    }
}
