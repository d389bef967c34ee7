/*
 * Records an install status as an int in the "kg_config" preferences and reads it back, defaulting
 * to 0 until a value is stored.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

/**
 * 用户手机是否安装王者荣耀配置信息控制类
 */
public class KingGloryConfig extends BasePreferences {

    public static KingGloryConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setKingGloryInstalled(int installed) {
        // Stored as an int, not a boolean, so it matches the int cast in the getter.
        put(HpjyApplication.getAppContext(), "isKingGloryInstalled", installed);
    }

    public int getKingGloryInstalled() {
        // Returns 0 when nothing has been stored.
        return (int) get(HpjyApplication.getAppContext(), "isKingGloryInstalled", 0);
    }


    @Override
    protected String getPreferenceName() {
        return "kg_config";
    }

    private static final class SingletonHolder {
        public static final KingGloryConfig INSTANCE = new KingGloryConfig();
    }
}
