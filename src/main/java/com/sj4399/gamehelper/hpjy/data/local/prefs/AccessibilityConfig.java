/*
 * Stores the accessibility-related on/off flags as one boolean per key in the
 * "accessibility_config" preferences. Every caller reaches them through the same singleton. Each
 * getter passes false to get as its fallback.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

/**
 * Description:无障碍权限开启设置
 */
public class AccessibilityConfig extends BasePreferences {

    /**
     * Returns the single instance created when SingletonHolder is first loaded, so every caller
     * reads and writes through the same object.
     */
    public static AccessibilityConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public void setKingGloryRunning(boolean running) {
        put(HpjyApplication.getAppContext(), "isKingGloryRunning", running);
    }

    public boolean isKingGloryRunning() {
        // The cast unboxes the Object that get returns, so the value stored under this key must be
        // a Boolean.
        return (boolean) get(HpjyApplication.getAppContext(), "isKingGloryRunning", false);
    }

    public void setPhoneShielding(boolean opened) {
        put(HpjyApplication.getAppContext(), "isPhoneShielding", opened);
    }

    public void setMessageShielding(boolean opened) {
        put(HpjyApplication.getAppContext(), "isMessageShielding", opened);
    }

    public boolean isMessageShielding() {
        // Reads false until setMessageShielding has stored a value.
        return (boolean) get(HpjyApplication.getAppContext(), "isMessageShielding", false);
    }

    public void setNoticeShielding(boolean opened) {
        put(HpjyApplication.getAppContext(), "isNoticeShielding", opened);
    }

    public boolean isNoticeShielding() {
        return (boolean) get(HpjyApplication.getAppContext(), "isNoticeShielding", false);
    }

    @Override
    protected String getPreferenceName() {
        // Overrides BasePreferences to name the store that all keys of this class belong to.
        return "accessibility_config";
    }

    private static final class SingletonHolder {
        public static final AccessibilityConfig INSTANCE = new AccessibilityConfig();
    }
}
