/*
 * Shows the fund memo list in a refreshable RecyclerView and acts as the view for
 * DetailsListPresenter. The presenter and the adapter are each created once and then reused.
 * initViewAndData starts loading by calling refresh on the presenter. The presenter delivers page
 * 1 through setData, which replaces the adapter contents, and each later page through appendData,
 * which adds to them.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.detailslist;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundMemoEntity;

import java.util.List;

public class DetailsListFragment extends RefreshRecyclerFragment
        implements DetailsListContract.FundMemoListView {

    private DetailsListAdapter adapter;

    public static Fragment newInstance() {
        return new DetailsListFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return obtainPresenter();
    }

    /**
     * Creates a DetailsListPresenter only when none is set, so repeated calls return the same
     * instance that createPresenter handed out.
     */
    protected DetailsListContract.Presenter obtainPresenter() {
        if (presenter == null) {
            presenter = new DetailsListPresenter();
        }
        return (DetailsListContract.Presenter) presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs right after the base view setup, so first-visible handling starts as soon as the
        // view exists.
        onFirstUserVisible();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (adapter == null) {
            // The adapter starts with null items. Rows arrive later through setData or appendData.
            adapter = new DetailsListAdapter(context, null);
        }
        return adapter;
    }

    @Override
    protected void initViewAndData() {
        ((DetailsListContract.Presenter) presenter).refresh();
    }

    @Override
    public void setData(List<FundMemoEntity> entities) {
        // The presenter calls this only for page 1 with a non-empty list, so old rows are
        // discarded.
        adapter.replaceData(entities);
    }

    @Override
    public void appendData(List<FundMemoEntity> entities) {
        // Used for pages after the first. The list may be null when the response carried none.
        adapter.addItems(entities);
    }
}
