/*
 * Hosts TopicDetailFragment for the topic id taken from its arguments. The status bar is fully
 * transparent, and the fragment sets the toolbar's background alpha while the list scrolls. Header
 * clicks are throttled: back exits the activity, and share forwards to the fragment only when
 * loginIfNeeded returns false. A toolbar tap asks the fragment to jump to the top.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.detail;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class TopicDetailActivity extends SingleFragmentActivity {

    @BindView(R.id.topic_back_btn)
    ImageView topicBackBtn;
    @BindView(R.id.topic_last_prize_btn)
    TextView topicShareBtn;
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.topic_status_bar_back_img)
    ImageView mStatusbarBackImg;

    /**
     * Created once and kept, so the click handlers reach the same fragment that createFragment
     * returned.
     */
    private TopicDetailFragment fragment;

    private String topicId;

    @Override
    protected Fragment createFragment() {
        // initArguments must have set topicId before this runs, or the fragment is created with a
        // null id.
        if (null == fragment) {
            fragment = TopicDetailFragment.newInstance(topicId);
        }
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxViewUtil.throttleClick(topicBackBtn, new Action1() {
            @Override
            public void call(Object o) {
                exitActivity();
            }
        });
        RxViewUtil.throttleClick(topicShareBtn, new Action1() {
            @Override
            public void call(Object o) {
                if (!UserManager.getInstance().loginIfNeeded(TopicDetailActivity.this)) {
                    EventTracker.getInstance().trackTopicDetailPage(TopicDetailActivity.this, "分享到动态");
                    fragment.shareTopic();
                }
            }
        });
        RxViewUtil.throttleClick(topicToolbar, new Action1() {
            @Override
            public void call(Object o) {
                fragment.subscribePraiseEvents();
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mStatusbarBackImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initArguments(Bundle parameters) {
        // A missing id falls back to "1".
        topicId = parameters.getString("id", "1");
    }

    public void setToolbarAlpha(double alpha) {
        // alpha runs from 0 to 1 and is scaled to 0 to 255; for example, 0.5 gives round(127.5) =
        // 128.
        int alpha255 = Math.round((float) alpha * 255.0F);
        // mutate() gives these views their own drawable state, so the alpha change does not reach
        // other users of the same drawable resource.
        topicToolbar.getBackground().mutate().setAlpha(alpha255);
        mStatusbarBackImg.getBackground().mutate().setAlpha(alpha255);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarAlpha(0.0f).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_topic_detail;
    }
}
