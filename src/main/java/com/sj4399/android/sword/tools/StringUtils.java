package com.sj4399.android.sword.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Text checks and spans over parts of a text.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * User-written text as it is sent: trimmed, with runs of blank lines cut down to one.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        return text.trim().replaceAll("\\n\\s*\\n(\\s*\\n)+", "\n\n");
    }

    /**
     * Every occurrence of keys[i] in text is coloured colors[i].
     */
    public static SpannableString highlight(String text, String[] keys, int[] colors) {
        SpannableString span = new SpannableString(text);
        for (int i = 0; i < keys.length; i++) {
            if (isEmpty(keys[i])) {
                continue;
            }
            int from = text.indexOf(keys[i]);
            while (from >= 0) {
                span.setSpan(new ForegroundColorSpan(colors[i]), from, from + keys[i].length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = text.indexOf(keys[i], from + keys[i].length());
            }
        }
        return span;
    }

    /**
     * Every occurrence of keyword in text is coloured color.
     */
    public static SpannableString highlight(String keyword, String text, int color) {
        return highlight(text, new String[]{keyword}, new int[]{color});
    }

    /**
     * Every occurrence of keys[i] in text gets the absolute size sizes[i] (pixels).
     */
    public static SpannableString applySpanSizes(String text, String[] keys, int[] sizes) {
        SpannableString span = new SpannableString(text);
        for (int i = 0; i < keys.length; i++) {
            if (isEmpty(keys[i])) {
                continue;
            }
            int from = text.indexOf(keys[i]);
            while (from >= 0) {
                span.setSpan(new AbsoluteSizeSpan(sizes[i]), from, from + keys[i].length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = text.indexOf(keys[i], from + keys[i].length());
            }
        }
        return span;
    }

    /**
     * Shows text in view with spans[i] on the first occurrence of keys[i]; keys that do not occur
     * get no span. The view is made to pass taps to the spans.
     */
    public static void setClickableSpans(TextView view, String text, String[] keys, ClickableSpan[] spans) {
        SpannableString span = new SpannableString(text);
        for (int i = 0; i < keys.length; i++) {
            int from = isEmpty(keys[i]) ? -1 : text.indexOf(keys[i]);
            if (from >= 0) {
                span.setSpan(spans[i], from, from + keys[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(span);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
