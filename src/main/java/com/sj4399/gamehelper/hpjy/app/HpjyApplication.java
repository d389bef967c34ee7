package com.sj4399.gamehelper.hpjy.app;

import android.app.Application;
import android.content.Context;

import com.a4399.library_emoji.provider.EmojiManager;
import com.a4399.library_emoji.provider.local.LocalEmojiProvider;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.local.prefs.FirstLaunchConfig;

/**
 * The app's Application: holds the application context for the whole tree, and the server time
 * the first response carried (HeaderInterceptor writes it, the comment signing reads it).
 */
public class HpjyApplication extends Application {

    private static Context appContext;
    private static boolean frameworkReady;

    /** Milliseconds of the server's Date header, taken from the first response. */
    public static long appStartTime;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // The privacy agreement was answered on an earlier launch: the set-up need not wait.
        if (FirstLaunchConfig.getInstance().getFirstLaunchApp() != 0) {
            initFramework();
        }
    }

    /**
     * The set-up that waits for the user's consent to the privacy agreement (SplashActivity calls
     * it): image loading, the emoji keyboard's local emoji, and the login SDK. It runs once; the
     * tracker and the download manager set themselves up on first use.
     */
    public static synchronized void initFramework() {
        if (frameworkReady) {
            return;
        }
        frameworkReady = true;
        ImageLoader.init(appContext);
        EmojiManager.Builder.create().setConfig(2).setEmojiProvider(new LocalEmojiProvider()).build(appContext);
        UserManager.getInstance().initLogin(appContext);
    }
}
