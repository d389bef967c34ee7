/*
 * Wraps an emoji bitmap in a span that draws a square image, bottom-aligned, in place of its
 * code's characters.
 */
package com.a4399.library_emoji.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Draws an emoji's image, size by size pixels, in place of the characters of its code.
 */
public class EmojiSpan extends DynamicDrawableSpan {
    private final Context context;
    private final Bitmap bitmap;
    private final int size;
    private Drawable drawable;

    public EmojiSpan(Context context, Bitmap bitmap, float size) {
        super(ALIGN_BOTTOM);
        this.context = context;
        this.bitmap = bitmap;
        // Truncated, e.g. a text size of 42.7f gives a 42-pixel square.
        this.size = (int) size;
    }

    @Override
    public Drawable getDrawable() {
        // Built once and then reused on every later call.
        if (drawable == null) {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }
}
