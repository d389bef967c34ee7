/*
 * Shows topic search results and offers to create a topic from the typed text. onQueryChanged
 * takes each new query and searches at most once per 500 ms. Each search hands the keyword to both
 * the TopicSearchPresenter and the TopicSearchAdapter before refreshing. The create row checks the
 * host's search text and, after login, asks the presenter to create the topic. The presenter
 * answers through showMessage, which returns the new title as a result or opens the edit screen.
 * Unlike the plain list, nothing loads until a query arrives.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tools.HandlerUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.topic.create.TopicCreateActivity;
import com.sj4399.gamehelper.hpjy.app.ui.topic.list.TopicListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.topic.list.TopicListContract;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.RegexUtil;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class TopicListSearchFragment
    extends RefreshRecyclerFragment
    implements TopicListContract.TopicListView {

    @BindView(R.id.topic_search_tips_tv) TextView mTipsTv;
    @BindView(R.id.topic_search_create_tv) TextView mCreateTopicTipsTv;
    @BindView(R.id.topic_search_create_rl) RelativeLayout mCreateTopicItem;
    public String itemTag = "itemtag";//标识创建话题的控件
    private TopicSearchAdapter searchAdapter;

    /**
     * Throttle gate for searches: it is cleared when a search starts, and resetSearchTask sets it
     * again 500 ms later.
     */
    private boolean canSearch = true;
    private Runnable resetSearchTask = new Runnable() {
        @Override public void run() {
            canSearch = true;
        }
    };

    @Override protected BasePresenter createPresenter() {
        return getTopicSearchPresenter();
    }

    public static TopicListSearchFragment newInstance() {
        return new TopicListSearchFragment();
    }

    @Override protected int getLayoutId() {
        return R.layout.wzry_fragment_topic_search;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout.setEnabled(false);

        if (context instanceof TopicCreateActivity) {
            mTipsTv.setText("点击参与话题");
        } else {
            mTipsTv.setText("点击查看话题");
        }

        //创建话题
        mCreateTopicItem.setTag(itemTag);
        // The checks run in order: allowed characters, then length, then login. A failure at any
        // step stops before any request is sent.
        RxViewUtil.throttleClick(mCreateTopicItem, new Action1() {
            @Override public void call(Object o) {
                String keyword = ((TopicListActivity) context).getSearchText();
                if (!RegexUtil.isAlphanumericChinese(keyword)) {
                    ToastUtils.show(context, ResourceUtil.getString(R.string.topic_create_regex));
                    return;
                }
                // Length uses RegexUtil's Chinese-aware count, and anything over 20 is rejected;
                // exactly 20 passes.
                int keywordLength = RegexUtil.getChineseAwareLength(keyword);
                if (20 < keywordLength) {
                    ToastUtils.show(context, ResourceUtil.getString(R.string.topic_create_max_length));
                    return;
                }
                // If loginIfNeeded returns true, the click ends here without creating the topic.
                if (UserManager.getInstance().loginIfNeeded((Activity) context)) return;
                ((TopicSearchPresenter) presenter).createTopic(keyword);
            }
        });

        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(View childView, Object item, int position) {
                TopicEntity topic = (TopicEntity) item;
                if (((TopicListActivity) context).isTopicIdGiven()) {
                    EventTracker.getInstance().trackDynamicEditMessageButton(context,"搜索话题列表");
                    ((TopicListActivity) context).returnResult(topic.title);
                } else if (context instanceof TopicCreateActivity) {
                    EventTracker.getInstance().trackTopicCreatePage(context,"点击搜索结果话题");
                    AppRouter.openDynamicEdit((Activity) context, topic.title, true);
                } else {
                    EventTracker.getInstance().trackTopicMorePage(context,"点击搜索结果话题");
                    AppRouter.openTopicDetail((Activity) context, topic.id);
                }
            }
        });
    }

    /**
     * Queries that arrive within 500 ms of the last accepted search are neither searched nor
     * queued. The create label below still updates on every call.
     */
    public void onQueryChanged(String keyword) {
        if (canSearch) {
            canSearch = false;
            HandlerUtils.postDelayed(resetSearchTask, 500L);
            searchTopics(keyword);
        }
        // For example, "abcdefghij" (10 characters) shows as "abcdefgh..." in the label. The
        // create click checks the full text taken from the host, not this shortened copy.
        if (keyword.length() > 8) {
            keyword = keyword.substring(0, 8) + "...";
        }
        // The label field is null once the views are unbound, so this call may arrive with no view
        // to update.
        if (null != mCreateTopicTipsTv) {
            mCreateTopicTipsTv.setText("创建话题 #" + keyword + "#");
        }
    }

    public void setData(List<TopicEntity> items) {
        searchAdapter.replaceData(items);
    }

    public void appendData(List<TopicEntity> items) {
        searchAdapter.addItems(items);
    }

    /**
     * Builds the presenter lazily so createPresenter, searchTopics and the create click all share
     * one instance.
     */
    protected TopicSearchPresenter getTopicSearchPresenter() {
        if (presenter == null) {
            presenter = new TopicSearchPresenter();
        }
        return (TopicSearchPresenter) presenter;
    }

    /**
     * Does nothing while no presenter exists. The adapter also gets the keyword, so rows bound
     * after the refresh highlight the match.
     */
    public void searchTopics(String keyword) {
        if (null != presenter) {
            getTopicSearchPresenter().setKeyword(keyword);
            searchAdapter.setKeyword(keyword);
            getTopicSearchPresenter().refresh();
        }
    }

    /**
     * No first load here; results appear only after searchTopics runs.
     */
    @Override protected void initViewAndData() {

    }

    @Override protected RecyclerView.Adapter createAdapter() {
        if (searchAdapter == null) {
            searchAdapter = new TopicSearchAdapter(context, null);
        }
        return searchAdapter;
    }

    /**
     * Receives the created topic's title from TopicSearchPresenter and wraps it in # marks, so
     * "abc" becomes "#abc#". A host that was given a topic id gets it back as a result; any other
     * host opens the edit screen with it.
     */
    @Override public void showMessage(String message) {
        if (((TopicListActivity) context).isTopicIdGiven()) {
            ((TopicListActivity) context).returnResult("#" + message + "#");
        } else {
            AppRouter.openDynamicEdit((Activity) context, "#" + message + "#", true);
        }
    }
}
