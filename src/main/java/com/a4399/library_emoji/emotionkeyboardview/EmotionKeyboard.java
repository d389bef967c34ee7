package com.a4399.library_emoji.emotionkeyboardview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.a4399.library_emoji.helper.InputManagerHelper;
import com.a4399.library_emoji.utils.DisplayUtils;

/**
 * Switches an input between the soft keyboard and the emoji board. The board takes the height the
 * keyboard had, as InputManagerHelper remembered it in the "EmotionKeyboard" preferences.
 */
public class EmotionKeyboard {
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    /** Below this many pixels between the visible frame and the screen bottom, no keyboard is up. */
    private static final int MIN_KEYBOARD_HEIGHT = 300;
    private static final int DEFAULT_BOARD_HEIGHT_DP = 250;

    private Activity activity;
    private InputMethodManager inputManager;
    private SharedPreferences sp;
    private View emotionLayout;
    private View contentView;
    private EditText editText;

    private EmotionKeyboard() {
    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.activity = activity;
        keyboard.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return keyboard;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        emotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /** Touching the input while the board is open closes the board and opens the keyboard. */
    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && emotionLayout.isShown()) {
                    hideEmotionLayout(true);
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideLayout();
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /** Opens the board in place of the keyboard, or closes it and brings the keyboard back. */
    public void showOrHideLayout() {
        if (emotionLayout.isShown()) {
            hideEmotionLayout(true);
        } else {
            showEmotionLayout();
        }
    }

    /** Back closes an open board (true); otherwise back is left to the caller (false). */
    public boolean interceptBackPress() {
        if (emotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    public void hideEmotionView() {
        hideEmotionLayout(false);
    }

    public boolean isSoftInputShown() {
        return getSoftInputHeight() > 0;
    }

    private void showEmotionLayout() {
        int height = getSoftInputHeight();
        if (height == 0) {
            height = sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT,
                    DisplayUtils.dp2px(activity, DEFAULT_BOARD_HEIGHT_DP));
        }
        hideSoftInput();
        emotionLayout.getLayoutParams().height = height;
        emotionLayout.setVisibility(View.VISIBLE);
        emotionLayout.requestLayout();
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        if (emotionLayout.isShown()) {
            emotionLayout.setVisibility(View.GONE);
            if (showSoftInput && editText != null) {
                editText.requestFocus();
                inputManager.showSoftInput(editText, 0);
            }
        }
    }

    private void hideSoftInput() {
        View target = editText != null ? editText : contentView;
        if (target != null) {
            inputManager.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /** Pixels the soft keyboard covers now, 0 when it is down. */
    private int getSoftInputHeight() {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int height = InputManagerHelper.getScreenHeight(activity) - frame.bottom;
        return height < MIN_KEYBOARD_HEIGHT ? 0 : height;
    }
}
