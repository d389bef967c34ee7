package com.sj4399.gamehelper.hpjy.utils;

import android.webkit.CookieManager;

import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.interceptor.CookieStore;

import java.util.Collection;

/**
 * The forum login cookies in the web views: the forum pages open logged in after a login, and
 * logged out after a logout.
 */
public final class CookieUtils {
    /** The forum site the web views open (its pages and its API share the login cookie). */
    private static final String FORUM_URL = "http://forum.example/";

    private CookieUtils() {
    }

    /** Hands Set-Cookie values (e.g. "Pauth=...; path=/") to the web views' cookie jar. */
    public static void saveCookies(Collection<String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookie : cookies) {
            cookieManager.setCookie(FORUM_URL, cookie);
        }
    }

    /** Drops the web views' cookies and the forum cookies the API client sends. */
    public static void clear() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        new CookieStore(HpjyApplication.getAppContext()).clearCookies();
    }
}
