/*
 * Singleton that keeps per-key search history in SearchHistoryConfig as one string, newest entry
 * first, with every entry followed by ;@. addHistory moves or prepends entries, and getHistory
 * splits them back into a capped list. clearHistory and isEmpty act on the same stored string.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.content.Context;
import android.text.TextUtils;

import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.local.prefs.SearchHistoryConfig;

import java.util.ArrayList;
import java.util.List;

public class HistoryCache {
    private SearchHistoryConfig store;
    private Context context;

    private HistoryCache() {
        store = SearchHistoryConfig.getInstance();
        context = HpjyApplication.getAppContext();
    }

    private static class InstanceHolder {
        private static final HistoryCache instance = new HistoryCache();
    }

    public static HistoryCache getInstance() {
        return InstanceHolder.instance;
    }

    public List<String> getHistory(String key, int max) {
        List<String> history = new ArrayList<>();
        String value = getValue(key);
        // split drops trailing empty strings, so b;@a;@c;@ becomes [b, a, c].
        String[] arr = value.split(";@");
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            filter.append(arr[i]);
        }
        // If every piece is blank, the history counts as empty.
        if (filter.toString().trim().equals("")) {
            return history;
        }
        if (arr != null && arr.length > 0) {
            String[] result = null;
            // Keeps only the first max entries: with max 2 the example above yields [b, a].
            if (arr.length > max) {
                result = new String[max];
                System.arraycopy(arr, 0, result, 0, max);
            } else {
                result = arr;
            }
            for (int i = 0; i < result.length; i++) {
                history.add(result[i]);
            }
        }
        return history;
    }

    public String getValue(String key) {
        return store.getHistory(key);
    }

    public void addHistory(String type, String value) {
        String h = store.getHistory(type);
        // An entry already at the head is left alone. One further in is cut out and put in front,
        // so adding c to b;@a;@c;@ saves c;@b;@a;@.
        if (h.contains(value + ";@")) {
            if (!h.startsWith(value + ";@")) {
                h = h.replace(";@" + value + ";@", ";@");
                StringBuilder builder = new StringBuilder(h);
                builder.insert(0, value + ";@");
                store.saveHistory(type, builder.toString());
            }
        } else {
            // A new value is prepended. Nothing is trimmed when saving; the cap applies only when
            // reading.
            StringBuilder builder = new StringBuilder(h);
            builder.insert(0, value + ";@");
            store.saveHistory(type, builder.toString());
        }
    }

    public void clearHistory(String key) {
        store.clearHistory(context, key);
    }

    public boolean isEmpty(String key) {
        String h = store.getHistory(key);
        return TextUtils.isEmpty(h);
    }
}
