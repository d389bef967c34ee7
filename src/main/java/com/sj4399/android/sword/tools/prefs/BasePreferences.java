package com.sj4399.android.sword.tools.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences file named by getPreferenceName. Values are stored by their type (String,
 * Integer, Boolean, Float, Long); get returns the stored value of the default's type, or the
 * default when the key is absent.
 */
public abstract class BasePreferences {

    protected abstract String getPreferenceName();

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key; a value of another type is stored as its toString.
     */
    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = preferences(context);
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
