/*
 * Topic detail list built on BaseDynamicListFragment. TopicDetailListPresenter loads the topic's
 * items into TopicDetailAdapter, and position 0 is read as the TopicDetailHeadEntity. Scrolling
 * turns the list's offset into a toolbar alpha on the host, which must be a TopicDetailActivity
 * because context is cast to it. The floating button and shareTopic both open the dynamic editor
 * from the head's title. The activity calls shareTopic and subscribePraiseEvents from its toolbar
 * buttons, and pull-to-refresh is turned off.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.BaseDynamicListFragment;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.DynamicListContract;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.ShareCardEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicDetailHeadEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.List;

import rx.functions.Action1;

public class TopicDetailFragment extends BaseDynamicListFragment {

    @BindView(R.id.fab_mvp_public_topic)
    FloatingActionButton fabMvpPublicTopic;
    private String topicId;

    /**
     * Set once the offset passes scrollThreshold, so further scrolling past it does not repeat the
     * fully opaque call.
     */
    private boolean headerCollapsed;
    private int scrollThreshold;

    public static TopicDetailFragment newInstance(String topicId) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle b = new Bundle();
        b.putString("id", topicId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle args) {
        topicId = args.getString("id");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setEnabled(false);
        // Pixels of scroll before the toolbar is fully opaque: 430 minus 48dp in pixels minus the
        // status bar height. With 48dp = 144 px and a 72 px status bar, it is 430 - 144 - 72 =
        // 214.
        scrollThreshold = 430 - DensityUtils.dpToPx(HpjyApplication.getAppContext(), 48.0F) - ViewUtils.getStatusBarHeight(context);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollY = subscribeDeleteEvents();
                if (scrollY > scrollThreshold) {
                    if (headerCollapsed) return;
                    headerCollapsed = true;
                    ((TopicDetailActivity) context).setToolbarAlpha(1.0);
                } else {
                    headerCollapsed = false;
                    // Below the threshold, alpha is the fraction rounded half-up to two places.
                    // For example, scrollY 107 of 214 gives 0.50, and 0 gives a transparent
                    // toolbar.
                    float fraction = (float) scrollY / scrollThreshold;
                    double alpha = new BigDecimal(fraction).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    ((TopicDetailActivity) context).setToolbarAlpha(alpha);
                }
            }
        });
        RxViewUtil.throttleClick(fabMvpPublicTopic, new Action1() {
            @Override
            public void call(Object o) {
                // Opens the editor only when no login was started and the list is not empty. The
                // first item is cast to the head entity, and an empty title does nothing.
                if (!UserManager.getInstance().loginIfNeeded((Activity) context) && adapter3.getData().size() > 0) {
                    TopicDetailHeadEntity item = (TopicDetailHeadEntity) adapter3.getItem(0);
                    if (!TextUtils.isEmpty(item.mTitle)) {
                        AppRouter.openDynamicEdit((Activity) context, item.mTitle, true);
                    }
                }
            }
        });
    }


    /**
     * Returns the list's scroll offset. With row 0 visible it is minus that row's top, because the
     * height term is multiplied by zero; a top of -120 gives 120. Any later first row returns
     * 10000, far above the threshold, and a missing view returns 0.
     */
    private int subscribeDeleteEvents() {
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisiblePosition = manager.findFirstVisibleItemPosition();
        View c = manager.findViewByPosition(firstVisiblePosition);
        if (c == null) {
            return 0;
        }
        int lastH = c.getHeight();
        if (firstVisiblePosition == 0) {
            return lastH * (firstVisiblePosition) - c.getTop();
        } else {
            return 10000;
        }
    }

    /**
     * Builds a share card of kind "3" from the head's id, title, description and icon. An empty
     * description is replaced by a fixed prompt written back into the head entity. An empty title
     * or an empty list does nothing.
     */
    public void shareTopic() {
        if (adapter3.getData().size() > 0) {
            TopicDetailHeadEntity item = (TopicDetailHeadEntity) adapter3.getItem(0);
            if (!TextUtils.isEmpty(item.mTitle)) {
                if (TextUtils.isEmpty(item.mDes)) {
                    item.mDes = "参与话题讨论, 说出你的想法~";
                }
                ShareCardEntity shareCard = new ShareCardEntity("3",
                        item.id,
                        item.mTitle,
                        item.mDes,
                        item.mIcon,
                        "");
                AppRouter.openDynamicEditWithCard((Activity) context, shareCard);
            }
        }
    }

    /**
     * Jumps the list to position 0 without animation when the activity's toolbar is tapped.
     */
    public void subscribePraiseEvents() {
        // mRecyclerView is null until the view exists.
        if (null != mRecyclerView) {
            mRecyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_topic_detail;
    }

    @Override
    protected DynamicListContract.DynamicListPresenter createListPresenter() {
        return new TopicDetailListPresenter(topicId);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Built once and reused on later calls, so the same adapter keeps holding the data.
        if (adapter3 == null) {
            adapter3 = new TopicDetailAdapter(context, "话题");
        }
        return adapter3;
    }

    @Override
    public void appendData(List<DisplayItem> items) {
        super.appendData(items);
    }

    /**
     * This callback and the ones below are left empty, so topic lists, item add and remove
     * notices, state resets and go-to-top visibility change nothing on this screen.
     */
    @Override
    public void showTopics(List<TopicEntity> topics) {
    }

    @Override
    public void onItemsAdded() {
    }

    @Override
    public void onItemsRemoved() {
    }

    @Override
    public void onStateReset() {

    }


    @Override
    public void setGoTopVisible(boolean visible, int state) {

    }
}
