/*
 * Pull-to-refresh list fragment for one welfare tab, chosen by the "type" argument that
 * newInstance stores. It creates a WelfarePresenter for that type and starts the first load by
 * calling onRefresh on init. Loaded pages go to a single WelfareCenterAdapter, replacing its data
 * for a first page and appending for later ones. Slider data is handed on to the
 * ActivityCenterFragment set through setActivityFragment.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.list;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.app.ui.welfare.adapter.WelfareCenterAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.welfare.center.ActivityCenterFragment;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.SliderItemEntity;

import java.util.List;

public class WelfareListFragment extends RefreshRecyclerFragment implements WelfareContract.WelfareView {
    private WelfareCenterAdapter adapter;
    private ActivityCenterFragment activityFragment;
    private String type;

    protected BasePresenter onCreatePresenter() {
        return createPresenter();
    }

    public static WelfareListFragment newInstance(String type) {
        WelfareListFragment fragment = new WelfareListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setActivityFragment(ActivityCenterFragment fragment) {
        this.activityFragment = fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is built once and then reused, so setData and appendData always reach the
        // same instance the list displays.
        if (adapter == null) {
            adapter = new WelfareCenterAdapter(getContext());
        }
        return adapter;
    }

    protected WelfareContract.Presenter createPresenter() {
        // The presenter receives whatever type value initArguments has stored by the time this
        // runs.
        return new WelfarePresenter(type);
    }

    @Override
    protected void initViewAndData() {
        onRefresh();
    }

    @Override
    public void setData(List<DisplayItem> items) {
        adapter.replaceData(items);
    }

    @Override
    public void appendData(List<DisplayItem> items) {
        adapter.addItems(items);
    }

    @Override
    public void showSliders(List<SliderItemEntity> sliderItemEntities) {
        // Requires setActivityFragment to have been called before sliders arrive; otherwise
        // activityFragment is null here.
        activityFragment.showSliders(sliderItemEntities);
    }
}
