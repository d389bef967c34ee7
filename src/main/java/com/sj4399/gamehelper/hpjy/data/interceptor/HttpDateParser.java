/*
 * Parses an HTTP Date header value in GMT into epoch milliseconds.
 */
package com.sj4399.gamehelper.hpjy.data.interceptor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class HttpDateParser {
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    public static long parseHttpDate(String dateString) throws ParseException {

        // A fresh SimpleDateFormat is built on each call, so no instance is shared between
        // threads. Locale.US lets English day and month names parse under any device locale. Text
        // that does not match throws ParseException.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM y HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(GMT);
        return format.parse(dateString).getTime();
    }
}
