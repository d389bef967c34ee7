/*
 * Keeps raw cookie strings in the "CookiePersistence" shared preferences file, one entry per
 * cookie, and reads them back as a set of values. getCookies returns every entry in that file, so
 * anything written there is sent as a cookie.
 */
package com.sj4399.gamehelper.hpjy.data.interceptor;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.android.sword.tools.CookieKeyHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

/**
 * cookie不是只有一个值要保存，相当于一个http地址对应了多个cookie值，
 * 所以每个cookie值以各自的key单独保存
 */
public class CookieStore {
    private SharedPreferences prefs;

    /**
     * 构造方法接收一个Context的变量
     */
    public CookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", 0);
    }

    /**
     * The cast assumes each stored value is a String, as saveCookies writes. Equal values collapse
     * into one, and the set has no order.
     */
    public HashSet<String> getCookies() {
        HashSet<String> cookieValues = new HashSet<>();
        Map<String, ?> kvs = prefs.getAll();
        for (Map.Entry<String, ?> entry : kvs.entrySet()) {
            cookieValues.add((String) entry.getValue());
        }
        return cookieValues;
    }

    /**
     * The keys come from CookieKeyHelper, so two cookies that map to one key overwrite each other.
     * apply() writes to disk in the background.
     */
    public void saveCookies(Collection<String> cookies) {
        SharedPreferences.Editor edit = prefs.edit();
        for (String cookie : cookies) {
            edit.putString(CookieKeyHelper.Keys.createKey(cookie), cookie);
        }
        edit.apply();
    }

    /**
     * Drops all entries with commit(), which writes before returning, unlike the apply() used by
     * saveCookies.
     */
    public void clearCookies() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
    }
}
