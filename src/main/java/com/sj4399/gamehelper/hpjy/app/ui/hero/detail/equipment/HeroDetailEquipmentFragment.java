/*
 * Shows a hero's equipment groups in a vertical RecyclerView driven by EquipmentAdapter. Groups
 * can arrive through setEquipments either before or after the view exists. They are kept in the
 * equipments list, which onViewCreated hands to the adapter, and setEquipments also pushes them to
 * the adapter once it exists.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.equipment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseFragment;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailEquipmentGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class HeroDetailEquipmentFragment extends BaseFragment {
    @BindView(R.id.common_recylcer_view)
    RecyclerView mRecyclerView;

    private EquipmentAdapter adapter;
    /**
     * This is the same list instance that onViewCreated passes to the adapter, so groups stored
     * before the view exists are shown when it is created.
     */
    private List<HeroDetailEquipmentGroupEntity> equipments = new ArrayList<>();

    public static HeroDetailEquipmentFragment newInstance() {
        return new HeroDetailEquipmentFragment();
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
    protected void initArguments(Bundle savedInstanceState) {
    }

    @Override
    protected void initEventBus() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_herodetail_equipment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        adapter = new EquipmentAdapter(getContext(), equipments);
        mRecyclerView.setAdapter(adapter);
    }

    public void setEquipments(List<HeroDetailEquipmentGroupEntity> equipments) {
        // Null or empty input leaves the current data untouched. Once the adapter holds rows,
        // later calls are ignored; before the view exists, each non-empty call replaces the stored
        // groups.
        if (equipments == null || equipments.isEmpty()) return;
        if (adapter != null && adapter.getItemCount() > 0) return;

        this.equipments.clear();
        this.equipments.addAll(equipments);

        // While the adapter is still null, the groups wait in equipments for onViewCreated.
        if (adapter != null) adapter.replaceData(this.equipments);
    }
}
