/*
 * Fills each cell of the recommended-equipment grid with the item's title and icon. The items come
 * from the list EquipmentAdapter builds this adapter with, and its click handler indexes the same
 * list by the clicked position.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.equipment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailEquipmentGroupEntity.HeroDetailEquipmentItemEntity;

import java.util.List;

public class SkillAdapter extends BaseListAdapter<HeroDetailEquipmentItemEntity> {

    public SkillAdapter(Context context, List<HeroDetailEquipmentItemEntity> items) {
        super(context, items);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, BaseListAdapter<HeroDetailEquipmentItemEntity>.ViewHolder holder) {

        HeroDetailEquipmentItemEntity equip = getItem(position);

        holder.setText(R.id.text_herodetail_skill_equipment_name, equip.title);

        // EquipmentAdapter anchors the equipment popup to this icon id within the tapped cell, so
        // the cell layout must keep this id.
        SimpleDraweeView imageView = (SimpleDraweeView) holder.findView(R.id.sdv_herodetail_skill_equipment_icon);

        ImageLoader.load(imageView, equip.icon);

        // Binds into the given row and returns it unchanged.
        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wzry_griditem_herodetail_equipment_item;
    }

}
