package com.sj4399.android.sword.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sj4399.android.sword.tools.logger.Logger;

/**
 * A main-thread Handler whose callbacks cannot crash the app: an exception thrown by a posted
 * task is logged and dropped.
 */
public class SafeHandler extends Handler {

    public SafeHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            Logger.error("SafeHandler", String.valueOf(e));
        }
    }
}
