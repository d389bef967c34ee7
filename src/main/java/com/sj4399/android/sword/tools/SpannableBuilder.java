package com.sj4399.android.sword.tools;

import android.text.Spanned;
import android.text.SpannableStringBuilder;

/**
 * SpannableStringBuilder with chained appends of styled text and spans over parts of the text.
 */
public class SpannableBuilder extends SpannableStringBuilder {

    public SpannableBuilder() {
        super();
    }

    public SpannableBuilder(CharSequence text) {
        super(text);
    }

    /**
     * Starts with text carrying span.
     */
    public SpannableBuilder(CharSequence text, Object span) {
        super();
        appendSpan(text, span);
    }

    @Override
    public SpannableBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    /**
     * Appends text with span over it.
     */
    public SpannableBuilder appendSpan(CharSequence text, Object span) {
        int start = length();
        super.append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Every occurrence of target in the text so far gets a span from factory.
     */
    public SpannableBuilder addSpan(String target, SpanFactory factory) {
        if (target == null || target.length() == 0) {
            return this;
        }
        String text = toString();
        int from = text.indexOf(target);
        while (from >= 0) {
            setSpan(factory.create(), from, from + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = text.indexOf(target, from + target.length());
        }
        return this;
    }

    /**
     * Makes a new span object for each place it is set.
     */
    public interface SpanFactory {
        Object create();
    }
}
