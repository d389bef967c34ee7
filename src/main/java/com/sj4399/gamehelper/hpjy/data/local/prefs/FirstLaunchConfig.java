/*
 * Holds first-launch state plus cached splash screen data: an int first-launch flag, and two
 * strings for the splash file directory and the raw splash response. All three live in the
 * "first_launch_app" preferences and are reached through one singleton.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

/**
 * 首次进入app及启动页数据
 *
 */
public class FirstLaunchConfig extends BasePreferences {

    public static FirstLaunchConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setFirstLaunchApp(int flag) {
        put(HpjyApplication.getAppContext(), "first_launch_app", flag);
    }

    public int getFirstLaunchApp() {
        // The flag is an int rather than a boolean and reads 0 until set, so callers compare it
        // against whatever int values they store.
        return (int) get(HpjyApplication.getAppContext(), "first_launch_app", 0);
    }

    public String getSplashFileDir() {
        // Returns an empty string, not null, when no directory has been saved, so callers can test
        // for emptiness.
        return (String) get(HpjyApplication.getAppContext(), "splash_file_dir", "");
    }

    public void setSplashFileDir(String fileDir) {
        put(HpjyApplication.getAppContext(), "splash_file_dir", fileDir);
    }

    public String getSplashData() {
        return (String) get(HpjyApplication.getAppContext(), "splash_data", "");
    }

    public void setSplashData(String response) {
        // Stores the response text unchanged; getSplashData returns it as is, or "" if nothing was
        // saved.
        put(HpjyApplication.getAppContext(), "splash_data", response);
    }

    @Override
    protected String getPreferenceName() {
        return "first_launch_app";
    }


    private static final class SingletonHolder {
        public static final FirstLaunchConfig INSTANCE = new FirstLaunchConfig();
    }
}
