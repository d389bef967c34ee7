/*
 * Compound comment box that inflates an edit field and a publish button and attaches a
 * MaxLengthWatcher with a limit of 300. The button is enabled only while the field's text is
 * non-empty. A throttled click checks the network, rejects blank text, then hands the text to the
 * registered listener. The field is not cleared after a submit; the caller does that through
 * clearInput.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.textlimit.MaxLengthWatcher;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class CommentInputLayout extends RelativeLayout {

    private EditText inputEditText;
    private TextView publishButton;
    private OnCommentInputListener listener;

    public void setOnCommentInputListener(OnCommentInputListener listener) {
        this.listener = listener;
    }

    public interface OnCommentInputListener {
        void onCommentSubmit(String comment);
    }

    private Context context;

    public CommentInputLayout(Context context, AttributeSet attrs) {
        // Delegating with defStyleAttr 0 means both constructors end in init, so the child views
        // are bound whichever one inflation uses.
        this(context, attrs, 0);
    }

    public CommentInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.wzry_include_comment_layout, this);
        inputEditText = (EditText) findViewById(R.id.edit_comment_edit_content);
        publishButton = (TextView) findViewById(R.id.text_comment_edit_submit);
        inputEditText.addTextChangedListener(new MaxLengthWatcher(300, inputEditText));
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.log("CommnetInputLayout", "beforeTextChanged--" + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.log("CommnetInputLayout", "onTextChanged--" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This test uses the untrimmed text, while the click handler trims before its own
                // emptiness check.
                if (StringUtils.isEmpty(s.toString())) {
                    publishButton.setEnabled(false);
                } else {
                    publishButton.setEnabled(true);
                }

                Logger.log("CommnetInputLayout", "afterTextChanged--" + s);
            }
        });
        // The checks run in a fixed order, network first and then content. Each failure shows a
        // toast and returns before the listener is reached.
        RxViewUtil.throttleClick(publishButton, new Action1() {
            @Override
            public void call(Object o) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(getContext(), R.string.msg_error_network);
                    return;
                }

                // The untrimmed text is what is passed on; only the emptiness test uses the
                // trimmed copy.
                String content = inputEditText.getText().toString();
                if (StringUtils.isEmpty(content.trim())) {
                    ToastUtils.show(getContext(), R.string.msg_comment_empty);
                    return;
                }

                // Focus moves onto the button, away from the edit field, before the listener runs.
                publishButton.requestFocus();
                // With no listener set, a valid submit does nothing beyond the focus change.
                if (listener != null) {
                    listener.onCommentSubmit(content);
                }
            }
        });
    }

    public void clearInput() {
        inputEditText.setText("");
        // Resetting the hint undoes any hint set earlier through setInputHintText.
        inputEditText.setHint(R.string.comment_hint_say_something);
    }

    public void setInputHintText(String text) {
        inputEditText.setHint(text);
    }


    public void showKeyboard() {
        // The field is made focusable before requestFocus so that the focus request can succeed.
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // up may hide it.
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public View getPublishButton() {
        return publishButton;
    }
}
