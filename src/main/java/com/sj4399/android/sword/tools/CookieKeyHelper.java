package com.sj4399.android.sword.tools;

/**
 * Keys under which cookies are stored.
 */
public class CookieKeyHelper {

    private CookieKeyHelper() {
    }

    public static class Keys {

        /**
         * A Set-Cookie value "name=value; Path=/..." is stored under its name, so a newer cookie
         * of the same name replaces the older one.
         */
        public static String createKey(String cookie) {
            int end = cookie.indexOf('=');
            if (end < 0) {
                end = cookie.indexOf(';');
            }
            return (end < 0 ? cookie : cookie.substring(0, end)).trim();
        }
    }
}
