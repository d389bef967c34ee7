/*
 * Shows a refreshable list of past treasure goods. onCreate starts the presenter's first refresh.
 * The presenter then calls setData for page 1 and appendData for later pages. Both feed the single
 * PastTreasureAdapter that createAdapter builds on first use. Tapping a row sends a tracking event
 * with the item's title and opens the detail screen for the item's id.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.past;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.welfare.PastTreasureGoodsEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

import java.util.List;

public class PastTreasureActivity extends RefreshRecylcerActivity implements PastTreasureContract.IView {
    PastTreasureAdapter adapter;

    @Override protected int getLayoutId() {
        return R.layout.wzry_activity_past_treasure;
    }

    /**
     * Returns false. Loading instead starts from the explicit refresh call in onCreate.
     */
    @Override protected boolean shouldInitData() {
        return false;
    }

    /**
     * The adapter is built only once, so later calls return the same instance that setData,
     * appendData and the click listener use.
     */
    @Override protected RecyclerView.Adapter createAdapter() {
        if (adapter == null) {
            adapter = new PastTreasureAdapter(PastTreasureActivity.this);
        }
        return adapter;
    }

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override protected void initData() {

    }

    /**
     * This runs after super.onCreate. The presenter and adapter fields are used here without null
     * checks, so both must be set up by that point.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.past_treasure_info);
        ((PastTreasureContract.Presenter) presenter).refresh();

        adapter.setOnItemClickListener(new OnItemClickListener<PastTreasureGoodsEntity>() {
            @Override
            public void onItemClick(View view, PastTreasureGoodsEntity goods, int position) {

                EventTracker.getInstance().trackTreasurePastList(
                        PastTreasureActivity.this, goods.title);
                AppRouter.openPastTreasureDetail((Context) PastTreasureActivity.this, goods.id);
            }
        });
    }

    /**
     * Replaces every row with the given list. The presenter calls this for page 1.
     */
    @Override public void setData(List<PastTreasureGoodsEntity> data) {
        adapter.replaceData(data);
    }

    /**
     * Adds the given items after the existing rows. The presenter calls this for pages after the
     * first.
     */
    @Override public void appendData(List<PastTreasureGoodsEntity> data) {
        adapter.addItems(data);
    }

    /**
     * Overridable factory that createPresenter returns.
     */
    protected PastTreasureContract.Presenter newPresenter() {
        return new PastTreasurePresenter();
    }

}
