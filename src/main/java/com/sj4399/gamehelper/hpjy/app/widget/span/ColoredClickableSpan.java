/*
 * Clickable text span drawn in a fixed color with no underline; subclasses supply onClick.
 */
package com.sj4399.gamehelper.hpjy.app.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * @描述: 可点击的, 有颜色的
 */
public abstract class ColoredClickableSpan extends ClickableSpan {
    private int color;

    public ColoredClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
