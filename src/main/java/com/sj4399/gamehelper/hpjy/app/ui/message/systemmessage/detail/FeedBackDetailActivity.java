/*
 * Shows one feedback message together with its reply and the reply date. initArguments copies
 * content, reply and date from the launch bundle into fields. onCreate writes those fields into
 * the three bound text views after super.onCreate. The item delegate builds that bundle using the
 * same three keys.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.systemmessage.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;

public class FeedBackDetailActivity extends BaseAppCompatActivity {


    @BindView(R.id.text_detail_content)
    TextView textDetailContent;
    @BindView(R.id.text_detail_reply_content)
    TextView textDetailReplyContent;
    @BindView(R.id.text_detail_reply_date)
    TextView textReplyDate;

    /**
     * Defaults used when the bundle lacks any of the three keys: empty texts and a date of 0.
     */
    private String content = "";
    private String reply = "";
    private long date = 0;

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.message_manager_system);
        // The bound views must be set by the time super.onCreate returns; otherwise these setText
        // calls throw a NullPointerException.
        textDetailContent.setText(content);
        textDetailReplyContent.setText(reply);
        textReplyDate.setText(DateFormatter.format(String.valueOf(date)));
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // All three keys must be present. If even one is missing, nothing is copied and every
        // default stays.
        if (arguments.containsKey("content") && arguments.containsKey("reply") && arguments.containsKey("date")) {
            content = arguments.getString("content");
            reply = arguments.getString("reply");
            date = arguments.getLong("date");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_feedback_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
