/*
 * Process-wide singleton that answers whether a named accessibility service is enabled and opens
 * the system accessibility settings. The holder class creates the instance on the first
 * getInstance call. The system manager comes from init, or, if init was never called, it is
 * fetched from the application context on the first check.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityManager;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

import java.util.List;

public class AccessibilityHelper {

    private AccessibilityManager manager;

    private AccessibilityHelper() {
    }

    public static AccessibilityHelper getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        manager = (AccessibilityManager) context.getApplicationContext().getSystemService(Context
                .ACCESSIBILITY_SERVICE);
    }

    /**
     * Compares ids exactly against the services enabled with the generic feedback type only; an
     * empty list or no match returns false. Each id seen is logged.
     */
    public boolean isServiceEnabled(String serviceName) {
        if (manager == null) {
            manager = (AccessibilityManager) HpjyApplication.getAppContext()
                    .getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        }
        List<AccessibilityServiceInfo> accessibilityServices =
                manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo
                        .FEEDBACK_GENERIC);
        for (AccessibilityServiceInfo info : accessibilityServices) {
            Logger.log("AccessibilityHelper", "serviceName=" + info.getId());
            if (info.getId().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    public void openAccessibilitySettings(Activity context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Loaded only when getInstance first touches it, so creation is lazy and class loading makes
     * it happen once.
     */
    private static class InstanceHolder {
        public static final AccessibilityHelper instance = new AccessibilityHelper();
    }

}
