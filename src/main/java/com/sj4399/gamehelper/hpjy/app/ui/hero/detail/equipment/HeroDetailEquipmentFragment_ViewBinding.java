/*
 * Looks up the fragment's RecyclerView by id when bound and clears that field when unbound, under
 * ButterKnife's Unbinder contract.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.equipment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class HeroDetailEquipmentFragment_ViewBinding implements Unbinder {
    private HeroDetailEquipmentFragment target;

    public HeroDetailEquipmentFragment_ViewBinding(HeroDetailEquipmentFragment target, View source) {
        this.target = target;

        // Throws, naming field mRecyclerView, if the layout has no view with this id or that view
        // is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recylcer_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HeroDetailEquipmentFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
