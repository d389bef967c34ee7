/*
 * Keeps search history as one string per caller-supplied key in "search_history". Saving
 * overwrites the old value, and clearing writes an empty string, which reads back the same as a
 * key that was never saved.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import android.content.Context;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

/**
 * @Description:搜索历史
 */
public class SearchHistoryConfig extends BasePreferences {

    public static SearchHistoryConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getHistory(String key) {
        // A missing key reads as "".
        return (String) get(HpjyApplication.getAppContext(), key, String.valueOf(""));
    }

    public void saveHistory(String key, String value) {
        // String.valueOf turns a null value into the text "null", so null is saved as that
        // four-letter string.
        put(HpjyApplication.getAppContext(), key, String.valueOf(value));
    }

    /** Forgets the history stored under key. */
    public void clearHistory(Context context, String key) {
        // Writes through the given context rather than the application context the other methods
        // use.
        put(context, key, "");
    }

    @Override
    protected String getPreferenceName() {
        return "search_history";
    }

    private static final class SingletonHolder {
        public static final SearchHistoryConfig INSTANCE = new SearchHistoryConfig();
    }
}
