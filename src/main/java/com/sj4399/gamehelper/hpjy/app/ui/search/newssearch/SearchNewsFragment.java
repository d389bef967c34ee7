/*
 * Shows news search results in a refreshable list, with a no-result panel and a flow of suggested
 * keywords. The presenter starts with search type "1" and the host SearchActivity's text. Page-one
 * results reach showResult through appendData, and later pages are added through setData. New
 * searches come from tag taps or type 0 SearchEvent messages on the RxBus. Both paths go through
 * searchKeyword, which resets the presenter's parameters and refreshes. Refresh and load-more skip
 * the request when no network is available.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.newssearch;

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
import com.sj4399.gamehelper.hpjy.app.ui.search.newssearch.adapter.NewsSearchAdapter;
import com.sj4399.gamehelper.hpjy.event.SearchEvent;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchNewsEntity;
import com.sj4399.gamehelper.hpjy.utils.HistoryCache;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchNewsFragment extends RefreshRecyclerFragment implements SearchNewsContract.SearchNewsView {

    @BindView(R.id.textview_rearch_try_searching_title)
    TextView textRearchTrySearchingTitle;
    @BindView(R.id.tagflowlayout_search_try_searching)
    TagFlowLayout TagFlowLayoutSearchTrySearching;
    @BindView(R.id.llayout_search_no_result)
    LinearLayout llayoutSearchNoResult;
    /**
     * Created once in createAdapter and reused, so results stay in the same adapter across
     * searches.
     */
    private NewsSearchAdapter newsAdapter;
    private SearchTagAdapter tagAdapter;

    /**
     * The host activity must be a SearchActivity, since its search text seeds the first query.
     */
    protected SearchNewsPresenter buildPresenter() {
        SearchNewsPresenter presenter = new SearchNewsPresenter();
        presenter.setParams("1", ((SearchActivity) getActivity()).getSearchText());
        return presenter;
    }

    @Override
    protected void initViewAndData() {
        onRefresh();
    }

    /**
     * Null or empty page-one results swap the list and refresh layout for the no-result panel;
     * otherwise the panel is hidden and the adapter's data is replaced, not appended.
     */
    public void showResult(List<SearchNewsEntity> newsList) {
        if (newsList == null || newsList.size() == 0) {
            llayoutSearchNoResult.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        llayoutSearchNoResult.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        newsAdapter.replaceData(newsList);
    }

    /**
     * Without a network the request is skipped and only the refresh spinner is stopped.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            super.onRefresh();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Same network check for paging: offline, the footer is hidden instead of loading the next
     * page.
     */
    @Override
    public void onLoadMore(boolean isReload) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            super.onLoadMore(isReload);
        } else {
            hideFooter();
        }
    }

    /**
     * Appends a later page to the adapter's existing items.
     */
    public void setNewsList(List<SearchNewsEntity> newsList) {
        newsAdapter.addItems(newsList);
    }

    /**
     * The null check skips the search while the bound views are absent. The type stays "1" and
     * only the keyword changes; refresh reloads from page 1.
     */
    public void searchKeyword(String keyword) {
        if (llayoutSearchNoResult != null) {
            llayoutSearchNoResult.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            ((SearchNewsPresenter) presenter).setParams("1", keyword);
            ((SearchNewsPresenter) presenter).refresh();
        }
    }

    /**
     * Shows the suggestion tags unless the list is null, empty, or holds exactly one empty string;
     * for example [""] hides them while ["a", ""] shows both entries.
     */
    @Override
    public void showTrySearchWords(final List<String> words) {
        //热搜词为空,或热搜词是空String
        if (!(words == null || words.size() == 0) && !(words.size() == 1 && words.get(0).equals(""))) {
            textRearchTrySearchingTitle.setVisibility(View.VISIBLE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.VISIBLE);
            TagFlowLayoutSearchTrySearching.setMaxSelectCount(1);
            tagAdapter = new SearchTagAdapter<>(words, getActivity(), TagFlowLayoutSearchTrySearching);
            TagFlowLayoutSearchTrySearching.setAdapter(tagAdapter);
            TagFlowLayoutSearchTrySearching.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Clears the selection the flow layout just applied, so the tapped tag does
                    // not stay selected.
                    view.setSelected(false);
                    // A tap copies the trimmed word into the activity's search box, runs the
                    // search, records it under the "search_history" key and broadcasts it as a
                    // type 0 SearchEvent.
                    EditText editText = (EditText) getActivity().findViewById(R.id.edit_search_input);
                    editText.setText(words.get(position).trim());
                    searchKeyword(words.get(position).trim());
                    HistoryCache.getInstance().addHistory("search_history", words.get(position).trim());
                    // This fragment's own subscription in initEventBus also receives this type 0
                    // event and calls searchKeyword with the same word.
                    RxBus.getInstance().post(new SearchEvent(0, words.get(position).trim()));
                    return true;
                }
            });
        } else {
            textRearchTrySearchingTitle.setVisibility(View.GONE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.GONE);
        }
    }

    /**
     * The refresh layout starts hidden and is shown again by showResult when results are
     * non-empty.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Listens for SearchEvent on the RxBus until the DESTROY lifecycle event; only type 0 events
     * start a search, and other types are ignored.
     */
    @Override
    protected void initEventBus() {
        RxBus.getInstance().toObservable(SearchEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleSearchEvent((SearchEvent) event);
                    }

                    public void handleSearchEvent(SearchEvent searchEvent) {
                        if (searchEvent.type == 0) {
                            searchKeyword(searchEvent.keyword);
                        }
                    }
                });
    }

    /**
     * The presenter calls this for pages after the first, so data is appended.
     */
    @Override
    public void setData(List<SearchNewsEntity> dataList) {
        setNewsList(dataList);
    }

    /**
     * The presenter calls this with page-one results, which go through showResult to replace the
     * list or show the no-result panel.
     */
    @Override
    public void appendData(List<SearchNewsEntity> hasNext) {
        showResult(hasNext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_search;
    }

    public static SearchNewsFragment newInstance() {
        return new SearchNewsFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Returns the same adapter on repeated calls instead of creating a new one.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (newsAdapter == null) {
            newsAdapter = new NewsSearchAdapter(getContext());
        }
        return newsAdapter;
    }
}
