/*
 * Runs a search screen in three parts. Suggested keywords loaded by SearchPresenter arrive in
 * setData, saved history from HistoryCache is shown as tags, and three result fragments sit in a
 * tabbed ViewPager. A search starts from the search button, a suggested tag or a history tag. Each
 * path stores the trimmed text in searchText, switches the view from tags to the result tabs, and
 * posts a SearchEvent on RxBus carrying the query. The soft keyboard is shown after a short delay
 * and hidden on touches outside the focused input.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.base.tabs.TabPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.search.newssearch.SearchNewsFragment;
import com.sj4399.gamehelper.hpjy.app.ui.search.strategysearch.SearchStrategyFragment;
import com.sj4399.gamehelper.hpjy.app.ui.search.videosearch.SearchVideoFragment;
import com.sj4399.gamehelper.hpjy.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.hpjy.event.SearchEvent;
import com.sj4399.gamehelper.hpjy.utils.HistoryCache;
import com.sj4399.gamehelper.hpjy.utils.KeyboardUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import rx.functions.Action1;

public class SearchActivity extends SimpleMvpActivity
        implements SearchContract.SearchView {

    @BindView(R.id.textview_rearch_try_searching_title)
    TextView textRearchTrySearchingTitle;
    @BindView(R.id.tagflowlayout_search_try_searching)
    TagFlowLayout TagFlowLayoutSearchTrySearching;
    @BindView(R.id.image_search_back)
    ImageView imageSearchBack;
    @BindView(R.id.image_search_searching)
    ImageView imageSearchSearching;
    @BindView(R.id.edit_search_input)
    EditText editSearchInput;
    @BindView(R.id.tabs_search_common)
    SlidingTabLayout tabSearchCommon;
    @BindView(R.id.fviewpager_search_content)
    FixedViewPager mContentViewPager;
    @BindView(R.id.image_search_delete)
    ImageView imageSearchDelete;
    @BindView(R.id.textview_rearch_divider)
    TextView textRearchDivider;
    @BindView(R.id.rlayout_search_history)
    RelativeLayout rLayoutSearchHistory;
    @BindView(R.id.image_search_history_delete)
    ImageView imageSearchHistoryDelete;
    @BindView(R.id.tfl_search_history_searching)
    TagFlowLayout tflSearchHistorySearching;
    @BindView(R.id.llayout_search_root)
    LinearLayout lLayoutSearchRoot;

    private SearchTagAdapter tagAdapter;
    private SearchTagAdapter historyAdapter;
    private TabPagerAdapter pagerAdapter;
    private SearchStrategyFragment strategyFragment;
    private SearchVideoFragment videoFragment;
    private SearchNewsFragment newsFragment;
    /**
     * Holds the last submitted query; it starts empty and is read through getSearchText.
     */
    private String searchText = "";//搜索内容
    private String searchType;
    /**
     * Starts from the "isconnected" argument. The search button sets it to true once the network
     * is available, after which clicks skip the presenter refresh.
     */
    private boolean isConnected;//是否联网

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_search;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // searchType must be non-null for the equals checks in onCreate, and Bundle.getString
        // returns null when the "type" key is absent.
        searchType = arguments.getString("type");
        isConnected = arguments.getBoolean("isconnected");
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    protected SearchPresenter newPresenter() {
        // Passes search type "3" and keyword "0"; SearchPresenter forwards both unchanged to
        // loadSearchApps together with the page number.
        return new SearchPresenter("3", "0");
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which is protected, so a subclass can supply a different
        // presenter without overriding this method.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载数据
        ((SearchPresenter) presenter).refresh();
        //加载历史记录
        if (!HistoryCache.getInstance().isEmpty("search_history")) {
            // Reads at most 20 entries under the same "search_history" key that searches write to
            // and the delete button clears.
            List<String> searchHistory = HistoryCache.getInstance().getHistory("search_history", 20);
            showSearchHistory(searchHistory);
        }

        // The addFragment calls fix the tab order: strategy is 0, video is 1 and news is 2. The
        // searchType branches below rely on this order.
        newsFragment = SearchNewsFragment.newInstance();
        videoFragment = SearchVideoFragment.newInstance();
        strategyFragment = SearchStrategyFragment.newInstance();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(strategyFragment, ResourceUtil.getString(R.string.home_index_strategy));
        pagerAdapter.addFragment(videoFragment, ResourceUtil.getString(R.string.main_tab_video));
        pagerAdapter.addFragment(newsFragment, ResourceUtil.getString(R.string.home_index_news));

        // A limit of 3 with only three pages keeps every fragment alive while the user switches
        // tabs.
        mContentViewPager.setOffscreenPageLimit(3);
        mContentViewPager.setAdapter(pagerAdapter);
        tabSearchCommon.setViewPager(mContentViewPager);

        // Type "3" opens the video tab and "1" opens the news tab; any other value opens the
        // strategy tab. The pager and the tab strip are set to the same index so they agree.
        if (searchType.equals("3")) {
            mContentViewPager.setCurrentItem(1);
            tabSearchCommon.setCurrentTab(1);
        } else if (searchType.equals("1")) {
            mContentViewPager.setCurrentItem(2);
            tabSearchCommon.setCurrentTab(2);
        } else {
            mContentViewPager.setCurrentItem(0);
            tabSearchCommon.setCurrentTab(0);
        }

        // Listeners are bound after the pager is set up and before the delayed keyboard call is
        // queued.
        bindListeners();
        // The Handler is created on the main thread, so the Runnable runs there about 500 ms after
        // onCreate and holds a reference to the activity until then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                KeyboardUtils.showKeyboard(editSearchInput, SearchActivity.this);
            }
        }, 500);
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading state started by the presenter's showLoading covers this root layout.
        return findViewById(R.id.llayout_search_root);
    }

    @Override
    public void onLoadFinished() {
        // The presenter calls this on every successful load, which ends the loading state it
        // started while it had no items.
        hideLoading();
    }

    @Override
    public void onNoMorePages() {
    }

    @Override
    public void hideFooter() {
    }

    @Override
    public void onRetry() {
        // After the base retry handling, the presenter is asked to load the suggested keywords
        // again.
        super.onRetry();
        ((SearchPresenter) presenter).refresh();

    }

    @Override
    public void appendData(List<String> searchResultEntities) {
    }

    @Override
    public void setData(List<String> tryEntity) {
        // A null list, an empty list, or a list holding one empty string hides the suggestion
        // title and tags. The adapter is still set below with the same list.
        if (tryEntity == null || tryEntity.size() == 0 || (tryEntity.size() == 1 && tryEntity.get(0).equals(""))) {
            textRearchTrySearchingTitle.setVisibility(View.GONE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.GONE);
        }
        // Captured so the click listener can look up the tapped text by its position.
        final List<String> values = tryEntity;
        // At most one tag can be selected, and the listener deselects the clicked view again
        // straight away.
        TagFlowLayoutSearchTrySearching.setMaxSelectCount(1);
        tagAdapter = new SearchTagAdapter<String>(tryEntity, this, TagFlowLayoutSearchTrySearching);
        TagFlowLayoutSearchTrySearching.setAdapter(tagAdapter);
        TagFlowLayoutSearchTrySearching.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyboardUtils.hideKeyboard(editSearchInput, SearchActivity.this);
                editSearchInput.setText(values.get(position).trim());
                view.setSelected(false);
                setSearchText(values.get(position).trim());
                // Only suggested tags are added to history here; history tag clicks do not add
                // again. A SearchEvent tells the result tabs of the new query.
                HistoryCache.getInstance().addHistory("search_history", values.get(position).trim());
                showSearchResultView();
                RxBus.getInstance().post(new SearchEvent(0, values.get(position).trim()));
                return true;
            }
        });
    }

    @Override
    public void showLoadMoreFooter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every resume, so returning to the screen does not open the keyboard by
        // itself.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void bindListeners() {
        //----------------返回上一个界面----------------
        RxViewUtil.throttleClick(imageSearchBack, new Action1() {
            @Override
            public void call(Object o) {
                KeyboardUtils.hideKeyboard(editSearchInput, SearchActivity.this);
                finish();
            }
        });
        //----------------清除搜索框的内容----------------
        imageSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also triggers onTextChanged, which hides the delete icon as
                // well. The keyboard is then reopened for new input.
                editSearchInput.setText("");
                KeyboardUtils.showKeyboard(editSearchInput, SearchActivity.this);
                imageSearchDelete.setVisibility(View.GONE);
            }
        });
        //----------------搜索按钮----------------
        imageSearchSearching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While offline, each tap first reloads the suggestions and then searches.
                // isConnected becomes true only when the network check passes, so later taps go
                // straight to performSearch.
                if (!isConnected) {
                    ((SearchPresenter) presenter).refresh();
                    performSearch();
                    if (NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
                        isConnected = true;
                    }
                } else {
                    performSearch();
                }
            }
        });
        //----------------隐藏键盘----------------
        lLayoutSearchRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that reach the root layout itself close the keyboard.
                KeyboardUtils.hideKeyboard(editSearchInput, SearchActivity.this);
            }
        });
        //----------------监听edittext中内容的变化----------------
        editSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The delete icon is visible exactly when the input holds text.
                if (StringUtils.isEmpty(s)) {
                    imageSearchDelete.setVisibility(View.GONE);
                } else {
                    imageSearchDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //光标移到末尾，段落样式的 span 改为 SPAN_INCLUSIVE_EXCLUSIVE
                if (editable != null) {
                    // Moves the cursor to the end after every change, including text set from a
                    // tag click.
                    editSearchInput.setSelection(editable.length());
                    int len = editable.length();
                    // Collects every span over the whole text; only paragraph-type spans are
                    // rewritten.
                    Object[] spans = editable.getSpans(0, len, Object.class);
                    for (Object what : spans) {

                        int flag = editable.getSpanFlags(what);
                        if ((flag & Spanned.SPAN_POINT_MARK_MASK) ==
                                Spanned.SPAN_PARAGRAPH) {

                            int st = editable.getSpanStart(what);
                            int en = editable.getSpanEnd(what);
                            // The span is removed and set again over the same start and end, so
                            // only its flags change.
                            editable.removeSpan(what);

                            editable.setSpan(what, st, en, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        });

        //----------------删除历史记录----------------
        RxViewUtil.throttleClick(imageSearchHistoryDelete, new Action1() {
            @Override
            public void call(Object o) {
                // Clears the same "search_history" key that onCreate reads and searches write.
                // Only the tag layout is hidden here.
                HistoryCache.getInstance().clearHistory("search_history");
                tflSearchHistorySearching.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 执行搜索
     */
    private void performSearch() {
        KeyboardUtils.hideKeyboard(editSearchInput, this);
        // The query is trimmed, so input made only of spaces counts as empty and gets the toast
        // without touching history.
        String query = editSearchInput.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            ToastUtils.show(this, getResources().getString(R.string.search_content_empty));
            return;
        }
        setSearchText(query);
        // The query is saved to history before the views switch over to results.
        HistoryCache.getInstance().addHistory("search_history", query);
        // These visibility changes match those in showSearchResultView.
        textRearchTrySearchingTitle.setVisibility(View.GONE);
        TagFlowLayoutSearchTrySearching.setVisibility(View.GONE);
        mContentViewPager.setVisibility(View.VISIBLE);
        tabSearchCommon.setVisibility(View.VISIBLE);
        rLayoutSearchHistory.setVisibility(View.GONE);
        textRearchDivider.setVisibility(View.GONE);
        tflSearchHistorySearching.setVisibility(View.GONE);

        // This notifies the result fragments.
        RxBus.getInstance().post(new SearchEvent(0, query));
    }


    /**
     * 保存搜索字符串
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * 获取搜索的字符串
     */
    public String getSearchText() {
        return searchText;
    }

    /**
     * 搜索历史记录
     *
     * @param searchHistory history list
     */
    public void showSearchHistory(List<String> searchHistory) {
        // Shows the history header, divider and tags, which performSearch and showSearchResultView
        // hide again.
        rLayoutSearchHistory.setVisibility(View.VISIBLE);
        textRearchDivider.setVisibility(View.VISIBLE);
        tflSearchHistorySearching.setVisibility(View.VISIBLE);
        final List<String> values = searchHistory;

        tflSearchHistorySearching.setMaxSelectCount(1);
        historyAdapter = new SearchTagAdapter<String>(searchHistory, this, tflSearchHistorySearching);
        tflSearchHistorySearching.setAdapter(historyAdapter);
        tflSearchHistorySearching.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyboardUtils.hideKeyboard(editSearchInput, SearchActivity.this);
                editSearchInput.setText(values.get(position).trim());
                view.setSelected(false);
                setSearchText(values.get(position).trim());
                showSearchResultView();
                RxBus.getInstance().post(new SearchEvent(0, values.get(position).trim()));
                return true;
            }
        });
    }


    /**
     * 显示结果页面
     */
    private void showSearchResultView() {
        // Only visibility changes here; no query is stored or sent.
        textRearchTrySearchingTitle.setVisibility(View.GONE);
        TagFlowLayoutSearchTrySearching.setVisibility(View.GONE);
        mContentViewPager.setVisibility(View.VISIBLE);
        tabSearchCommon.setVisibility(View.VISIBLE);

        rLayoutSearchHistory.setVisibility(View.GONE);
        textRearchDivider.setVisibility(View.GONE);
        tflSearchHistorySearching.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks whether the touch lands outside the focused input. The event is
        // then dispatched as usual in either case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutsideView returns false when focus is null or not an EditText, so v is
            // always non-null when getWindowToken is reached.
            if (isTouchOutsideView(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions follow the same order as Activity's own dispatch: the window's views come
        // first, then onTouchEvent if none of them consumed the event.
        return onTouchEvent(ev);
    }

    @Override
    public boolean isTouchOutsideView(View v, MotionEvent event) {
        // Example: an input at (40, 100) sized 600 by 80 counts a touch at (300, 150) as inside. A
        // touch with x exactly 40 or 640 counts as outside, because the bounds checks are strict.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // The input's position comes from getLocationInWindow and is compared with the event's
            // getX and getY.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

}
