/*
 * Shows search results for search type "2" in a refreshable list, backed by a SearchVideoPresenter
 * that fetches pages and calls back setData, appendData and showTrySearchingTags. The first load
 * runs from initViewAndData with the text the hosting SearchActivity holds. Later searches go
 * through searchByKeyword, called by a tapped suggestion tag or by a type-0 SearchEvent on the
 * RxBus. The no-result layout and the refresh layout swap visibility depending on whether a first
 * page has rows.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.strategysearch;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.search.SearchActivity;
import com.sj4399.gamehelper.hpjy.app.ui.search.SearchTagAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.search.strategysearch.adapter.SearchStrategyAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.search.videosearch.SearchVideoContract;
import com.sj4399.gamehelper.hpjy.app.ui.search.videosearch.SearchVideoPresenter;
import com.sj4399.gamehelper.hpjy.event.SearchEvent;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchResultEntity;
import com.sj4399.gamehelper.hpjy.utils.HistoryCache;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchStrategyFragment extends RefreshRecyclerFragment implements SearchVideoContract.SearchVideoView {
    /**
     * Created once by createAdapter and reused; setData replaces its rows and appendData adds to
     * them.
     */
    private SearchStrategyAdapter adapter;

    @BindView(R.id.textview_rearch_try_searching_title)
    TextView textRearchTrySearchingTitle;
    @BindView(R.id.tagflowlayout_search_try_searching)
    TagFlowLayout TagFlowLayoutSearchTrySearching;
    @BindView(R.id.llayout_search_no_result)
    LinearLayout llayoutSearchNoResult;

    /**
     * Rebuilt on each non-empty showTrySearchingTags call.
     */
    private SearchTagAdapter tagAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    public static SearchStrategyFragment newInstance() {
        SearchStrategyFragment fragment = new SearchStrategyFragment();

        return fragment;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Lazy creation hands the base class the same adapter on every call, so rows already set
        // stay in place.
        if (adapter == null) {
            adapter = new SearchStrategyAdapter(getContext());
        }

        return adapter;
    }

    /**
     * Precondition: the fragment must be attached to a SearchActivity, or the cast throws
     * ClassCastException. The presenter starts with type "2" and that activity's current search
     * text.
     */
    protected SearchVideoPresenter createSearchPresenter() {
        SearchVideoPresenter presenter = new SearchVideoPresenter();
        presenter.setParams("2", ((SearchActivity) getActivity()).getSearchText());
        return presenter;
    }

    @Override
    protected void initViewAndData() {
        // Starts the first page load through the network-checked onRefresh below.
        onRefresh();
    }

    @Override
    public void setData(List<SearchResultEntity> date) {
        // Null and empty lists are handled alike: the no-result layout replaces both the list and
        // the refresh layout.
        if (date == null || date.size() == 0) {
            llayoutSearchNoResult.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            llayoutSearchNoResult.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A non-empty first page replaces every row, so a new search never mixes with the
            // previous keyword's results.
            adapter.replaceData(date);
        }
    }

    @Override
    public void onRefresh() {
        // Without a network the base refresh is skipped and only the refresh spinner is stopped,
        // so no request is made.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            super.onRefresh();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore(boolean clear) {
        // The same network guard applies to paging: offline, the load-more footer is hidden
        // instead of requesting the next page.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            super.onLoadMore(clear);
        } else {
            hideFooter();
        }
    }

    @Override
    public void appendData(List<SearchResultEntity> date) {
        // Adds the rows of later pages after the current ones; page 1 goes through setData
        // instead.
        adapter.addItems(date);
    }

    public void searchByKeyword(String keyword) {
        // The view fields are null before binding and after unbind clears them, so calls arriving
        // then, such as bus events, do nothing. Otherwise the presenter is pointed at the new
        // keyword and reloaded.
        if (llayoutSearchNoResult != null) {
            llayoutSearchNoResult.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            ((SearchVideoPresenter) presenter).setParams("2", keyword);
            ((SearchVideoPresenter) presenter).refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the refresh layout hidden until setData receives a non-empty first page.
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showTrySearchingTags(final List<String> tags) {
        // A null or empty list, or a list holding one empty string, hides the suggestion title and
        // tags.
        if (tags == null || tags.size() == 0 || ((tags.size() == 1 && tags.get(0).equals("")))) {
            textRearchTrySearchingTitle.setVisibility(View.GONE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.GONE);
        } else {
            textRearchTrySearchingTitle.setVisibility(View.VISIBLE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.VISIBLE);
            // Only one tag can be selected at a time.
            TagFlowLayoutSearchTrySearching.setMaxSelectCount(1);
            tagAdapter = new SearchTagAdapter<String>(tags, getActivity(), TagFlowLayoutSearchTrySearching);
            TagFlowLayoutSearchTrySearching.setAdapter(tagAdapter);
            TagFlowLayoutSearchTrySearching.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Each tap trims the tag text, copies it into the activity's search input,
                    // searches it here, stores it in search history and posts a type-0
                    // SearchEvent, the type both search fragments' bus handlers react to.
                    view.setSelected(false);
                    ((EditText) getActivity().findViewById(R.id.edit_search_input)).setText(tags.get(position).trim());
                    searchByKeyword(tags.get(position).trim());
                    HistoryCache.getInstance().addHistory("search_history", tags.get(position).trim());//搜索历史记录
                    RxBus.getInstance().post(new SearchEvent(0, tags.get(position).trim()));
                    return true;
                }
            });
        }
    }

    @Override
    protected void initEventBus() {
        // The subscription ends on the DESTROY lifecycle event, so the handler stops reaching this
        // fragment once it is destroyed.
        RxBus.getInstance().toObservable(SearchEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleSearchEvent((SearchEvent) o);
                    }

                    /**
                     * 管理搜索事件.
                     * 根据搜索事件类型加载数据
                     *
                     * @param event 搜索事件
                     */
                    public void handleSearchEvent(SearchEvent event) {
                        // Only type 0 starts a search; other event types are ignored.
                        if (event.type == 0) {
                            searchByKeyword(event.keyword);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_search;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }
}
