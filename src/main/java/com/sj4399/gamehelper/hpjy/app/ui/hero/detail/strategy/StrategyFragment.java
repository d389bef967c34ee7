/*
 * Hosts a refreshable list of a hero's strategy items. The hero id travels in the fragment
 * arguments, becomes heroId, and is passed to the StrategyPresenter this fragment creates. The
 * presenter then calls setData for the first page and appendData for later pages, both of which
 * work on one cached StrategyAdapter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.strategy;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.app.ui.hero.detail.strategy.adapter.StrategyAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public class StrategyFragment extends RefreshRecyclerFragment implements StrategyContract.View {
    private String heroId;
    private StrategyAdapter adapter;
    public static StrategyFragment newInstance(String id) {
        Bundle args = new Bundle();
        // Stored under "id", the key initArguments reads back.
        args.putString("id", id);
        StrategyFragment fragment = new StrategyFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initArguments(Bundle arguments) {
        heroId = arguments.getString("id");
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected StrategyContract.Presenter newPresenter() {
        // Reads heroId, so it depends on initArguments having already run.
        return new StrategyPresenter(heroId);
    }

    @Override
    protected void initViewAndData() {
        ((StrategyContract.Presenter) presenter).refresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Cached so every call returns the same adapter that setData and appendData write to.
        if (adapter == null) {
            adapter = new StrategyAdapter(getContext());
        }
        return adapter;
    }


    public void setData(List<DisplayItem> strategies) {
        adapter.replaceData(strategies);
    }

    public void appendData(List<DisplayItem> strategies) {
        adapter.addItems(strategies);
    }
}
