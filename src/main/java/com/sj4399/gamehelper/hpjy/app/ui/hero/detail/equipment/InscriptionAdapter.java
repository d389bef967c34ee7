/*
 * Fills each cell of the inscription grid in an equipment row with the inscription's title and
 * icon. The items come from the list EquipmentAdapter builds this adapter with, and its click
 * handler indexes the same list by position.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.equipment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailInscriptionEntity;

import java.util.List;

public class InscriptionAdapter extends BaseListAdapter<HeroDetailInscriptionEntity> {

    public InscriptionAdapter(Context context, List<HeroDetailInscriptionEntity> items) {
        super(context, items);
    }

    @Override
    public View bindView(int i, View view, ViewGroup viewGroup, BaseListAdapter<HeroDetailInscriptionEntity>.ViewHolder holder) {
        // Index i matches the position EquipmentAdapter's inscription click handler reads from the
        // same list.
        final HeroDetailInscriptionEntity inscription = getItem(i);

        holder.setText(R.id.text_herodetail_equipment_insription, inscription.title);

        // EquipmentAdapter looks up this icon id inside the tapped cell to anchor its popup, so
        // the cell layout must keep it.
        SimpleDraweeView icon = (SimpleDraweeView) holder.findView(R.id.sdv_herodetail_equipment_insription);
        ImageLoader.load(icon, inscription.icon);
        // Binds into the given row and returns it unchanged.
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wzry_griditem_herodetail_equipment_inscription_item;
    }

}
