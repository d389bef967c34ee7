package com.a4399.library_emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.a4399.library_emoji.provider.EmojiManager;

/**
 * Input that shows every known emoji code it holds as the emoji's image. The text itself keeps the
 * codes. Until the app has built the EmojiManager the text stays plain.
 */
public class EmojiEditText extends EditText {

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        EmojiManager manager = EmojiManager.getInstance();
        if (manager != null) {
            manager.replaceWithImages(getContext(), getText(), getTextSize());
        }
    }
}
