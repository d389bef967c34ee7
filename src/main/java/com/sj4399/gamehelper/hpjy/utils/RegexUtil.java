package com.sj4399.gamehelper.hpjy.utils;

import java.util.regex.Pattern;

public class RegexUtil {
    static String emptyValue = "";
    static boolean lastMatch;

    public static boolean isEmail(String value) {
        return matches(value, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    }

    public static boolean isPhone(String value) {
        // Accepts exactly 11 digits: one of the listed prefixes followed by eight digits, e.g.
        // "13812345678".
        return matches(value, "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8}$");
    }

    public static boolean isQq(String value) {
        // Accepts five to twelve digits with no leading zero, so "10000" passes and "01234" fails.
        return matches(value, "^[1-9][0-9]{4,11}$");
    }

    public static boolean isAlphanumericChinese(String value) {
        return matches(value, "^[a-z0-9A-Z\\u4e00-\\u9fa5]+$");
    }

    // Chinese characters count as two, all others as one
    public static int getChineseAwareLength(String value) {
        // Example: "ab中" gives 1 + 1 + 2 = 4.
        int length = 0;
        for (int i = 0,m = value.length(); i < m; i++) {
            String tmp = value.substring(i, i + 1);
            if (matches(tmp, "^[\\u4e00-\\u9fa5]$")) length += 2;
            else length++;
        }
        return length;
    }

    public static boolean matches(String value, String regex) {
        boolean result;
        // Any exception, such as a null value or a bad pattern, yields false instead of
        // propagating.
        try {
            result = Pattern.compile(regex).matcher(value).matches();
        } catch (Exception e) {
            result = false;
        }
        lastMatch = result;
        return result;
    }
}
