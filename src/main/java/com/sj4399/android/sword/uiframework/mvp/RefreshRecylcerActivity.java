/*
 * Activity version of the refreshable list. After super.onCreate it looks up the swipe layout and
 * the RecyclerView. It wraps the subclass adapter in a FooterRecyclerAdapter with an optional
 * header and a load-more listener. Pulls are routed to presenter.refresh and footer requests to
 * presenter.loadNextPage. The isRequesting guard allows one request at a time until
 * onLoadFinished. The StateView callbacks only switch the footer, and unlike the fragment version
 * this class keeps no hasMorePages flag.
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

public abstract class RefreshRecylcerActivity<P extends BaseListPresenter> extends MvpActivity<P>
        implements SwipeRefreshLayout.OnRefreshListener, FooterRecyclerAdapter.OnLoadMoreListener, StateView {
    protected com.sj4399.android.sword.widget.SwipeRefreshLayout refreshLayout;
    protected RecyclerView mRecyclerView;
    protected FooterRecyclerAdapter adapter;
    /**
     * Set when refresh or next page is sent and cleared only in onLoadFinished. While it is set,
     * further requests are dropped.
     */
    private boolean isRequesting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.sf_fragment_comm_list;
    }

    @Override
    protected View getLoadingTargetView() {
        // The view is looked up by id on each call rather than read from the field, so this does
        // not depend on refreshLayout having been assigned yet.
        return findViewById(R.id.srf_comm_refresh_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookups come after super.onCreate. If no matching view is found, the null checks
        // below skip that part of the setup.
        refreshLayout = (com.sj4399.android.sword.widget.SwipeRefreshLayout) findViewById(R.id.srf_comm_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyler_comm_list_view);

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }

        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(createLayoutManager());
            RecyclerView.ItemDecoration mItemDecoration = createItemDecoration();
            if (mItemDecoration != null) {
                mRecyclerView.addItemDecoration(mItemDecoration);
            }
            mRecyclerView.setClipToPadding(false);
            // When this is null, adapter stays null and the footer methods below do nothing.
            RecyclerView.Adapter listAdapter = createAdapter();
            if (listAdapter != null) {
                adapter = new FooterRecyclerAdapter(listAdapter);
                // A header is added only when getHeaderView returns a view.
                if (getHeaderView() != null) {
                    adapter.addHeaderView(getHeaderView());
                }
                adapter.setLoadMoreListener(this);
                mRecyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void initArguments(Bundle extras) {

    }

    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry goes through onRefresh, so it is ignored while a request is pending.
        onRefresh();
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }


    protected RecyclerView.LayoutManager createLayoutManager() {
        // Default is a vertical linear list. Subclasses can override this for other layouts.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }


    @Override
    public void onRefresh() {
        // A pull that arrives while a page load is pending returns here without calling the
        // presenter. Once the guard is passed, the presenter must be non-null.
        if (isRequesting) return;
        isRequesting = true;
        presenter.refresh();
    }

    @Override
    public void onLoadMore(boolean isReLoad) {
        // isReLoad is ignored, so every accepted call asks for the next page.
        if (isRequesting) return;
        isRequesting = true;
        presenter.loadNextPage();

    }

    @Override
    public void onLoadFinished() {
        // Ends the request: clears the guard so the next refresh or load more can run, stops
        // both loading indicators, and closes load more when it is enabled.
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
    public void showLoadMoreFooter() {
        // Only the footer view changes; no page state is recorded here.
        if (adapter != null) {
            adapter.showFooterLoading();
        }
    }

    @Override
    public void onNoMorePages() {
        if (adapter != null) {
            adapter.showFooterNoMore();
        }
    }

    @Override
    public void hideFooter() {
        if (adapter != null) {
            adapter.resetFooter();
        }
    }
}
