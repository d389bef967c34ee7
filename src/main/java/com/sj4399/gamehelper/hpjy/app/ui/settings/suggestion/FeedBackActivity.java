/*
 * Collects a suggestion and a contact from two input fields and checks them when the commit button
 * is tapped. Clicks pass through RxViewUtil.throttleClick. Valid input goes to the presenter from
 * createPresenter, which calls back onSubmitSuccess or onSubmitFailure. On success both fields are
 * emptied and a toast confirms. On failure only a toast is shown and the typed text stays, so the
 * user can retry.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings.suggestion;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.hpjy.utils.RegexUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * <p/>
 * 建议提交页面
 */
public class FeedBackActivity extends SimpleMvpActivity<FeedBackContract.FeedBackPresenter> implements FeedBackContract.FeedBackView {

    @BindView(R.id.edit_feedback_suggestion)
    EditText editFeedbackSuggestion;
    @BindView(R.id.edit_feedback_contact)
    EditText editFeedbackContact;
    @BindView(R.id.button_feedback_commit)
    Button btnCommitSuggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.feedback));
        if (titleBar != null) {
            titleBar.setDisplayHomeAsUpEnabled(true);
        }
        // The click handler reads btnCommitSuggestion and the edit fields, so it is set up only
        // after super.onCreate has run.
        setupCommitButton();
    }

    private void setupCommitButton() {
        RxViewUtil.throttleClick(btnCommitSuggestion, new Action1() {
            @Override
            public void call(Object o) {
                // Both values are trimmed before any check, so padding does not count: "  abcd  "
                // becomes "abcd", 4 characters, and is rejected.
                String content = editFeedbackSuggestion.getText().toString().trim();
                String contact = editFeedbackContact.getText().toString().trim();
                // After trimming, the suggestion must be 5 to 300 characters inclusive: "abcde"
                // passes, while 4 or 301 characters show the hint toast and stop. Checks run in
                // order, so the user only sees the first failing message.
                if (content == null || content.length() < 5 || content.length() > 300) {
                    ToastUtils.show(com.sj4399.gamehelper.hpjy.app.ui.settings.suggestion.FeedBackActivity.this, R.string.suggestion_edittext_hint);
                    return;
                }
                if (TextUtils.isEmpty(contact)) {
                    ToastUtils.show(com.sj4399.gamehelper.hpjy.app.ui.settings.suggestion.FeedBackActivity.this, R.string.fill_in_contact);
                    return;
                }
                // The contact is accepted if any one of the email, phone or qq checks matches; it
                // only reaches these checks once it is known to be non-empty.
                if (!RegexUtil.isEmail(contact) && !RegexUtil.isPhone(contact) && !RegexUtil.isQq(contact)) {
                    ToastUtils.show(com.sj4399.gamehelper.hpjy.app.ui.settings.suggestion.FeedBackActivity.this, R.string.contact_content_hint);
                    return;
                }
                // The contact is passed first and the content second, matching the order of
                // parameters in submitFeedback.
                presenter.submitFeedback(contact, content);
            }
        });
    }

    @Override
    protected FeedBackContract.FeedBackPresenter createPresenter() {
        return new FeedBackPresenterImpl();
    }

    @Override
    public void onSubmitSuccess() {
        editFeedbackContact.setText("");
        editFeedbackSuggestion.setText("");
        // The toasts use the application context and not this activity.
        ToastUtils.show(HpjyApplication.getAppContext(), getResources().getString(R.string.feedback_success));
    }

    @Override
    public void onSubmitFailure() {
        ToastUtils.show(HpjyApplication.getAppContext(), getResources().getString(R.string.feedback_failure));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_suggestion;
    }

}
