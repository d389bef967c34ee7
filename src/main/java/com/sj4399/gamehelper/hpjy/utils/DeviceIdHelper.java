package com.sj4399.gamehelper.hpjy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

import java.util.UUID;

/**
 * The id this device is known by to the server (headers "device" and APP-HPJY, skin draws): the
 * Android id, or a random one when the system gives none; kept once made, so it does not change.
 */
public final class DeviceIdHelper {
    private static final String PREFS = "device_id";
    private static final String KEY = "id";

    private String deviceId;

    private DeviceIdHelper() {
    }

    private static final class Holder {
        static final DeviceIdHelper INSTANCE = new DeviceIdHelper();
    }

    public static DeviceIdHelper getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            Context context = HpjyApplication.getAppContext();
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            deviceId = prefs.getString(KEY, "");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                }
                prefs.edit().putString(KEY, deviceId).apply();
            }
        }
        return deviceId;
    }
}
