/*
 * Fragment that shows a refreshable news list for category "1". It builds one NewsAdapter, creates
 * a NewsPresenter, and starts a refresh once the view is ready. The presenter pushes results back
 * through setData for a first page and appendData for later pages. Tapping a row records a
 * tracking event and opens the article detail with its url, id and fid.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

import java.util.List;

public class NewsFragment extends RefreshRecyclerFragment<NewsContract.Presenter>
        implements NewsContract.NewsView {

    private NewsAdapter mAdapter;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Lazily creates the adapter so repeated calls return the same instance that setData,
        // appendData and the click listener use.
        if (this.mAdapter == null) {
            this.mAdapter = new NewsAdapter(this.getContext(), "1");
        }

        return this.mAdapter;
    }

    @Override
    protected NewsContract.Presenter createPresenter() {
        return new NewsPresenter();
    }

    @Override
    protected void initViewAndData() {
        // Triggers the initial load as soon as view and data setup runs, so the list does not wait
        // for a pull-to-refresh.
        this.onRefresh();
    }

    @Override
    public void setData(List<NewsInfoEntity> list) {
        this.mAdapter.replaceData(list);
    }

    @Override
    public void appendData(List<NewsInfoEntity> list) {
        this.mAdapter.addItems(list);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes createAdapter has already run during base setup, since mAdapter is dereferenced
        // here without a null check.
        this.mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                NewsInfoEntity info = (NewsInfoEntity) item;
                EventTracker.getInstance().trackHomeNewsList(NewsFragment.this.getContext());
                // The category "1" used for the adapter is passed again here as the integer 1,
                // along with the item's url, numeric id and fid.
                AppRouter.openNewsDetail(
                        NewsFragment.this.getContext(),
                        info.url,
                        Integer.parseInt("1"),
                        Integer.valueOf(info.id).intValue(),
                        info.fid
                );
            }
        });
    }
}
