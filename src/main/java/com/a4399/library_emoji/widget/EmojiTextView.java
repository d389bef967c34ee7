package com.a4399.library_emoji.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.a4399.library_emoji.provider.EmojiManager;

/**
 * Text view that shows the known emoji codes of its text as the emoji's images, and remembers where
 * it was last touched (topic spans use that to tell a tap on their text from one beside it).
 */
public class EmojiTextView extends TextView {
    private float touchX;
    private float touchY;

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        EmojiManager manager = EmojiManager.getInstance();
        if (manager != null && text != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            manager.replaceWithImages(getContext(), builder, getTextSize());
            text = builder;
        }
        super.setText(text, type);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }

    public float getTouchX() {
        return touchX;
    }

    public float getTouchY() {
        return touchY;
    }
}
