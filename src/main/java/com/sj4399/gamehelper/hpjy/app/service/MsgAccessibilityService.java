package com.sj4399.gamehelper.hpjy.app.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.sj4399.gamehelper.hpjy.data.local.prefs.AccessibilityConfig;

/**
 * The game assistant's accessibility service: it follows which app's window is in front and keeps
 * AccessibilityConfig.isKingGloryRunning true while the game's window is, which is when call,
 * message and notice shielding act.
 */
public class MsgAccessibilityService extends AccessibilityService {
    static final String GAME_PACKAGE = "com.tencent.tmgp.pubgmhd";

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || event.getPackageName() == null) {
            return;
        }
        AccessibilityConfig.getInstance().setKingGloryRunning(GAME_PACKAGE.equals(event.getPackageName().toString()));
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        AccessibilityConfig.getInstance().setKingGloryRunning(false);
        super.onDestroy();
    }
}
