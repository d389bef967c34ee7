/*
 * A header row that shows up to three topic names and, when tapped, opens one topic's detail or
 * the full topic list. initView finds the three topic labels and the more link, installs throttled
 * click handlers, and adds the item view to the parent if it is not there yet. setTopics replaces
 * the stored topic list and refreshes the labels. The click handlers read that same list at tap
 * time, so tapping a slot that has no topic does nothing.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.header;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.topic.list.TopicListActivity;
import com.sj4399.gamehelper.hpjy.app.widget.holder.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class TopicHeaderView extends BaseViewHolder {

    private List<TopicEntity> topics = new ArrayList<>();
    private TextView[] topicViews;
    private TextView moreTopicText;

    private RelativeLayout rootLayout;

    public TopicHeaderView(ViewGroup container, PublishSubject<RxLifeCycleEvent> lifeCycleEventPublishSubject) {
        super(container);
        lifecycleSubject = lifeCycleEventPublishSubject;
    }

    @Override
    protected void bindData(Object data) {

    }

    @Override
    protected void initView(View view) {
        // Fixed at three slots; both the click loop and bindTopicNames iterate over this length.
        topicViews = new TextView[3];

        rootLayout = (RelativeLayout) view.findViewById(R.id.rlayout_root);

        topicViews[0] = (TextView) view.findViewById(R.id.text_topic1);
        topicViews[1] = (TextView) view.findViewById(R.id.text_topic2);
        topicViews[2] = (TextView) view.findViewById(R.id.text_topic3);
        moreTopicText = (TextView) view.findViewById(R.id.text_topic_more);

        bindClickListeners();
        attachToContainer();
    }

    private void bindClickListeners() {
        for (int index = 0; index < topicViews.length; index++)  {
            // Copied into a final local because the anonymous listener captures it, and each
            // listener needs its own slot index.
            final int topicIndex = index;
            RxViewUtil.throttleClick(topicViews[index], new Action1() {
                @Override
                public void call(Object o) {
                    // 该位置没有话题时不跳转
                    if (topicIndex >= topics.size()) {
                        return;
                    }
                    // The id is read from topics when the tap happens, so taps follow the most
                    // recent setTopics call.
                    AppRouter.openTopicDetail((Activity)getContext(), topics.get(topicIndex).id);
                }
            });
        }

        RxViewUtil.throttleClick(moreTopicText, new Action1() {
            @Override
            public void call(Object o) {
                AppRouter.startActivity((Activity)getContext(), TopicListActivity.class);
            }
        });
    }

    private void attachToContainer() {
        // Adds itemView only when the parent doesn't already contain it, so calling this again
        // adds no duplicate.
        if (parent.indexOfChild(itemView) == -1) {
            parent.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_dynamic_topic_header_layout;
    }

    /**
     * A null list is treated as empty; the root is still made visible, and all three labels are
     * blank.
     */
    public void setTopics(List<TopicEntity> data) {
        topics.clear();

        rootLayout.setVisibility(View.VISIBLE);
        if (data != null) {
            topics.addAll(data);
        }
        bindTopicNames();
    }

    private void bindTopicNames() {
        for (int index = 0; index < topicViews.length; index++) {
            // Slots past the end of the list are blanked; with two topics, for example, the third
            // label is set to "".
            if (index >= topics.size()) {
                topicViews[index].setText("");
                continue;
            }
            // Shows the name with every '#' removed, so "#Tips#" becomes "Tips".
            String title = topics.get(index).name.replace("#", "").replace("#", "");
            topicViews[index].setText(title);
        }
    }

    /**
     * Only hides the root layout; the next setTopics call shows it again.
     */
    public void hide() {
        rootLayout.setVisibility(View.GONE);
    }
}
