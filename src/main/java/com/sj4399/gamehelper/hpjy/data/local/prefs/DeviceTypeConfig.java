/*
 * Saves a device type name as a string under "devicetype" and hands it back, defaulting to
 * "unknown" when none was set.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

/**
 * 设备类型
 */
public class DeviceTypeConfig extends BasePreferences {

    public static DeviceTypeConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setDeviceType(String deviceName) {
        put(HpjyApplication.getAppContext(), "devicetype", deviceName);
    }

    public String getDeviceType() {
        // The cast requires a String to be stored; a key that was never written yields "unknown".
        return (String) get(HpjyApplication.getAppContext(), "devicetype", "unknown");
    }

    @Override
    protected String getPreferenceName() {
        return "device_type";
    }

    private static final class SingletonHolder {
        /**
         * Holder-class singleton, created on the first getInstance call and shared afterwards.
         */
        public static final DeviceTypeConfig INSTANCE = new DeviceTypeConfig();
    }
}
