/*
 * Shows the hot-topic list inside its host activity, loading it through a TopicListPresenter and
 * drawing it with a TopicListAdapter. The base RefreshRecyclerFragment gets the presenter and the
 * adapter from createPresenter and createAdapter, and each is built once and then reused. Once the
 * view exists, initViewAndData starts the first refresh, and the presenter pushes results back
 * through setData and appendData. The header text, the bold style and the item click behaviour all
 * depend on which activity hosts the fragment.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.list;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.topic.create.TopicCreateActivity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

import java.util.List;

/**
 * 话题列表
 */
public class TopicListFragment
    extends RefreshRecyclerFragment
    implements TopicListContract.TopicListView {

    @BindView(R.id.topic_list_create_tips_img) ImageView mCreateTipsImg;
    @BindView(R.id.topic_list_hot_tips) TextView mTipsTv;
    private TopicListAdapter topicAdapter;

    @Override protected BasePresenter createPresenter() {
        return getTopicListPresenter();
    }

    public static TopicListFragment newInstance() {
        return new TopicListFragment();
    }

    @Override protected int getLayoutId() {
        return R.layout.wzry_fragment_topic_list;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewAndData();

        // Pull-to-refresh is off, so the only refresh is the one initViewAndData starts just
        // above.
        refreshLayout.setEnabled(false);

        TextPaint paint = mTipsTv.getPaint();
        // Inside a TopicCreateActivity the header invites joining a topic in normal weight. Any
        // other host hides the create tip image, bolds the header and adds 54dp of bottom padding
        // to the list.
        if (context instanceof TopicCreateActivity) {
            paint.setFakeBoldText(false);
            mTipsTv.setText("点击参与话题");
        } else {
            mCreateTipsImg.setVisibility(View.GONE);
            paint.setFakeBoldText(true);
            mTipsTv.setText("热门话题");
            mRecyclerView.setPadding(0, 0, 0, DensityUtils.dpToPx(context, 54.0F));
        }

        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(View childView, Object item, int position) {
                TopicEntity topic = (TopicEntity) item;
                // The branch order matters. A host that was given a topic id gets the tapped title
                // back as a result. Otherwise a TopicCreateActivity host opens the edit screen
                // with the title, and any other host opens the topic detail by its id.
                if (((TopicListActivity) context).isTopicIdGiven()) {
                    EventTracker.getInstance().trackDynamicEditMessageButton(context,"参与话题列表");
                    ((TopicListActivity) context).returnResult(topic.title);
                }
                else if(context instanceof TopicCreateActivity){
                    EventTracker.getInstance().trackTopicCreatePage(context,"点击参与话题列表");
                    AppRouter.openDynamicEdit((Activity) context, topic.title, true);
                } else {
                    EventTracker.getInstance().trackTopicMorePage(context,"点击热门话题");
                    AppRouter.openTopicDetail((Activity) context, topic.id);
                }
            }
        });
    }

    /**
     * This screen ignores messages.
     */
    @Override public void showMessage(String message) {
    }

    public void setData(List<TopicEntity> items) {
        topicAdapter.replaceData(items);
    }

    public void appendData(List<TopicEntity> items) {
        topicAdapter.addItems(items);
    }

    /**
     * Builds the presenter lazily so createPresenter and every later caller share one instance;
     * the cast relies on presenter being set only here.
     */
    protected TopicListPresenter getTopicListPresenter() {
        if (presenter == null) {
            presenter = new TopicListPresenter();
        }
        return (TopicListPresenter) presenter;
    }

    /**
     * Relies on the presenter already existing; its refresh starts the request whose results come
     * back through setData and appendData.
     */
    @Override protected void initViewAndData() {
        ((TopicListPresenter) presenter).refresh();
    }

    /**
     * The base adapter starts with a null list; rows arrive later through setData and appendData.
     */
    @Override protected RecyclerView.Adapter createAdapter() {
        if (topicAdapter == null) {
            topicAdapter = new TopicListAdapter(context, null);
        }
        return topicAdapter;
    }
}
