package cn.m4399.common.util;

import android.content.Intent;

import cn.m4399.operate.core.SdkContext;

public class GameBoxUtils {
    /** The action the game box app answers to authorize a login. */
    private static final String ACTION_OAUTH = "com.m4399.gamecenter.action.OAUTH";

    /** Whether an installed app (the game box) answers the authorize intent. */
    public static boolean isOauthAvailable() {
        return !SdkContext.getInstance().getAppContext().getPackageManager()
                .queryIntentActivities(new Intent(ACTION_OAUTH), 0).isEmpty();
    }
}
