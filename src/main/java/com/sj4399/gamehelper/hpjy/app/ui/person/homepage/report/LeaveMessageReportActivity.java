/*
 * Shows a report screen for one comment: the author nickname and comment text come from the launch
 * extras, the user picks one of four reasons and may add text, and submit hands comment id, reason
 * code and text to ReportPresenter. The presenter is created lazily by getPresenter, so
 * createPresenter and the submit click share one instance. Reason state (selectedItem and reason)
 * is written only by selectItem and checked before submit. When the server accepts the report, the
 * presenter calls onReportSuccess, which closes the screen.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.report;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a4399.library_emoji.helper.InputManagerHelper;
import com.a4399.library_emoji.widget.EmojiTextView;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.hpjy.utils.KeyboardUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * description:举报
 */

public class LeaveMessageReportActivity extends SimpleMvpActivity implements ReportContract.ReportView {
    /**
     * Values come from the launch extras; each falls back to "" when its key is missing, so these
     * fields are never null after initArguments.
     */
    private String nick, content, commentId;
    @BindView(R.id.leave_message_back_btn)
    ImageView leaveMessageBackBtn;
    @BindView(R.id.leave_message_report_submit_btn)
    TextView leaveMessageReportSubmitBtn;
    @BindView(R.id.leave_message_report_name_tv)
    TextView leaveMessageReportNameTv;
    @BindView(R.id.leave_message_report_content_tv)
    EmojiTextView leaveMessageReportContentTv;
    @BindView(R.id.leave_message_report_item_0)
    CheckedTextView leaveMessageReportItem0;
    @BindView(R.id.leave_message_report_item_1)
    CheckedTextView leaveMessageReportItem1;
    @BindView(R.id.leave_message_report_item_2)
    CheckedTextView leaveMessageReportItem2;
    @BindView(R.id.leave_message_report_item_3)
    CheckedTextView leaveMessageReportItem3;
    @BindView(R.id.leave_message_report_edit_text)
    EditText leaveMessageReportEditText;
    @BindView(R.id.leave_message_report_input_limit_number)
    TextView leaveMessageReportInputLimitNumber;

    /**
     * Null until the first reason is tapped, and submit is refused while it is null; selectItem
     * keeps at most one item checked.
     */
    private CheckedTextView selectedItem;
    private ReportPresenter presenter;
    /**
     * Reason code "1" to "4", matching item 0 to item 3. It is set together with selectedItem, so
     * it is non-null whenever selectedItem is.
     */
    private String reason;

    @Override
    protected void initArguments(Bundle bundle) {
        nick = bundle.getString("nick", "");
        content = bundle.getString("content", "");
        commentId = bundle.getString("comment_id", "");
    }

    /**
     * Lazy creation lets createPresenter and later calls get the same instance, whichever runs
     * first.
     */
    protected ReportPresenter getPresenter() {
        if (presenter == null) {
            presenter = new ReportPresenter();
        }
        return presenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return getPresenter();
    }

    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_leave_message_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leaveMessageReportNameTv.setText(nick);
        leaveMessageReportContentTv.setText(content);

        InputManagerHelper.attachToActivity(this).bind((ViewGroup) findViewById(R.id.llayout_root));
        leaveMessageReportEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length with no truncation here; typing 12 characters formats
                // input_number_limit with "12".
                String text = ResourceUtil.getString(R.string.input_number_limit, String.valueOf(s.length()));
                leaveMessageReportInputLimitNumber.setText(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    public void onReportSuccess() {
        // Called by the presenter only after the server returns its success code.
        finish();
    }

    /**
     * One handler for all six clickable views, dispatched by view id.
     */
    @OnClick({R.id.leave_message_back_btn, R.id.leave_message_report_submit_btn, R.id.leave_message_report_item_0, R.id.leave_message_report_item_1, R.id.leave_message_report_item_2, R.id.leave_message_report_item_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leave_message_report_submit_btn:
                // The keyboard is hidden before validation, so it also closes when the
                // missing-reason toast blocks the submit.
                KeyboardUtils.hideKeyboard(leaveMessageReportEditText,this);
                if (selectedItem == null) {
                    ToastUtils.show(this, "请选择举报原因");
                    return;
                }
                // The text may be empty. Reason is the code of the last tapped item.
                presenter.submitReport(commentId, reason, leaveMessageReportEditText.getText().toString());
                break;
            case R.id.leave_message_back_btn:
                finish();
                break;
            case R.id.leave_message_report_item_0:
                // Each item passes its index plus one; for example, tapping item 2 stores "3".
                selectItem(leaveMessageReportItem0, "1");
                break;
            case R.id.leave_message_report_item_1:
                selectItem(leaveMessageReportItem1, "2");
                break;
            case R.id.leave_message_report_item_2:
                selectItem(leaveMessageReportItem2, "3");
                break;
            case R.id.leave_message_report_item_3:
                selectItem(leaveMessageReportItem3, "4");
                break;
        }
    }

    /**
     * Works like a radio group: unchecks the previous item, then checks the new one. Tapping the
     * already selected item unchecks it and checks it again, so it stays selected.
     */
    private void selectItem(CheckedTextView view, String reason) {
        if (selectedItem != null) {
            selectedItem.setChecked(false);
        }
        view.setChecked(true);
        this.reason = reason;
        selectedItem = view;
    }
}
