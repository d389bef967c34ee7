package com.sj4399.gamehelper.hpjy.utils;

import android.text.Html;

/**
 * Text helpers for what the server sends.
 */
public class StringUtils {

    /**
     * Titles and nicknames come HTML-escaped and may carry markup (search hits are wrapped in
     * tags): this gives the plain text, "&amp;" read as "&" and tags dropped. Null gives "".
     */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text).toString();
    }
}
