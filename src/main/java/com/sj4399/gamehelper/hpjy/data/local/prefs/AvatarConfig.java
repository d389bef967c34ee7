/*
 * Keeps an avatar version string under the single key "t", written either as the current time or
 * from the query part of an avatar URL, so whichever setter ran last decides what getAvatarVersion
 * returns.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import android.text.TextUtils;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

import java.util.Date;

/**
 * 头像版本信息管理
 */
public class AvatarConfig extends BasePreferences {

    public static AvatarConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void updateTimestamp() {
        // Milliseconds since the epoch, stored as text, for example "1500000000000".
        String t = String.valueOf(new Date().getTime());
        put(HpjyApplication.getAppContext(), "t", t);
    }

    public void saveAvatarVersion(String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            // With no "?" the index is -1, so substring(0) stores the whole URL; for "a.png?123"
            // it stores "123".
            int paramIndex = avatarUrl.lastIndexOf("?");
            String t = avatarUrl.substring(paramIndex + 1);
            put(HpjyApplication.getAppContext(), "t", t);
        }
    }

    public String getAvatarVersion() {
        // Falls back to the literal "0l" when nothing has been stored.
        return (String) get(HpjyApplication.getAppContext(), "t", "0l");
    }

    @Override
    protected String getPreferenceName() {
        return "avatar_config";
    }

    private static final class SingletonHolder {
        public static final AvatarConfig INSTANCE = new AvatarConfig();
    }
}
