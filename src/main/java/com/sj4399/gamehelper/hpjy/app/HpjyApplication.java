package com.sj4399.gamehelper.hpjy.app;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: holds the application context for the whole tree, and the server time
 * the first response carried (HeaderInterceptor writes it, the comment signing reads it).
 */
public class HpjyApplication extends Application {

    private static Context appContext;

    /** Milliseconds of the server's Date header, taken from the first response. */
    public static long appStartTime;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    /**
     * The set-up that waits for the user's consent to the privacy agreement; SplashActivity calls it.
     */
    public static void initFramework() {
    }
}
