/*
 * Fragment for a pull-to-refresh list driven by a BaseListPresenter. It wires the swipe layout and
 * the RecyclerView from the shared list layout and wraps the subclass adapter in a
 * FooterRecyclerAdapter that carries a header and a load-more footer. Pulls and footer requests
 * are forwarded to presenter.refresh and presenter.loadNextPage. The isRequesting flag lets only
 * one request run until onLoadFinished is called. The StateView callbacks switch the footer
 * between loading, no-more and reset.
 */
package com.sj4399.android.sword.uiframework.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.adapter.FooterRecyclerAdapter;
import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.StateView;

/**
 * Fragment form of the refreshable list. It also tracks hasMorePages for subclasses.
 */
public abstract class RefreshRecyclerFragment<P extends BaseListPresenter> extends BaseMvpFragment<P>
        implements SwipeRefreshLayout.OnRefreshListener, FooterRecyclerAdapter.OnLoadMoreListener, StateView {
    public com.sj4399.android.sword.widget.SwipeRefreshLayout refreshLayout;
    protected RecyclerView mRecyclerView;
    protected FooterRecyclerAdapter adapter;
    /**
     * Guard shared by onRefresh and onLoadMore. Only onLoadFinished clears it, so until that call
     * every new pull or footer request is dropped.
     */
    private boolean isRequesting = false;
    /**
     * True after showLoadMoreFooter, false after onNoMorePages or hideFooter. Only these three methods set
     * it.
     */
    protected boolean hasMorePages = false;

    @Override
    protected int getLayoutId() {
        return R.layout.sf_fragment_comm_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned before super.onViewCreated, so if base setup asks for getLoadingTargetView it
        // gets the layout, not null.
        refreshLayout = (com.sj4399.android.sword.widget.SwipeRefreshLayout) view.findViewById(R.id.srf_comm_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyler_comm_list_view);
        super.onViewCreated(view, savedInstanceState);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_f0a000));
        }

        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(createLayoutManager());
            RecyclerView.ItemDecoration mItemDecoration = createItemDecoration();
            if (mItemDecoration != null) {
                mRecyclerView.addItemDecoration(mItemDecoration);
            }
            mRecyclerView.setClipToPadding(false);
            // When the subclass returns null, no FooterRecyclerAdapter is built. adapter then
            // stays null, and each footer call below does nothing.
            RecyclerView.Adapter listAdapter = createAdapter();
            if (listAdapter != null) {
                adapter = new FooterRecyclerAdapter(listAdapter);
                // The header and the load-more listener are set before the wrapped adapter is
                // attached to the list.
                adapter.addHeaderView(getHeaderView());
                adapter.setLoadMoreListener(this);
                mRecyclerView.setAdapter(adapter);
            }
        }
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected View getHeaderView() {
        return null;
    }

    @Override
    protected void initArguments(Bundle args) {

    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry goes through onRefresh, so it is ignored while a request is already running.
        onRefresh();
    }


    @Override
    protected View getLoadingTargetView() {
        // Null until onViewCreated has run.
        return refreshLayout;
    }


    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Default is a vertical linear list. Override this for grids or horizontal lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }


    @Override
    public void onRefresh() {
        // Example: a pull that arrives while a next-page load is pending returns here, and
        // presenter.refresh is not called. A non-null presenter is required once the guard is
        // passed.
        if (isRequesting) return;
        isRequesting = true;
        presenter.refresh();
    }

    @Override
    public void onLoadMore(boolean isReLoad) {
        if (isRequesting) return;
        isRequesting = true;
        // isReLoad is not consulted, so every accepted call asks for the next page.
        presenter.loadNextPage();
    }

    @Override
    public void onLoadFinished() {
        // Must be called after every refresh or page request. Otherwise isRequesting stays true
        // and all later requests are dropped.
        isRequesting = false;
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null && adapter.isLoadMoreEnabled()) {
            adapter.finishLoadMore();
        }
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initEventBus() {

    }

    @Override
    public void showLoadMoreFooter() {
        if (adapter != null) {
            adapter.showFooterLoading();
        }
        // Marks the list as having more pages until onNoMorePages or hideFooter.
        hasMorePages = true;
    }

    @Override
    public void onNoMorePages() {
        if (adapter != null) {
            adapter.showFooterNoMore();
        }
        hasMorePages = false;
    }

    @Override
    public void hideFooter() {
        if (adapter != null) {
            adapter.resetFooter();
        }
        hasMorePages = false;
    }
}
