/*
 * Reads the saved username history string from the SDK's private preferences file, returning null
 * when that key was never written, even though an empty string may be stored.
 */
package cn.m4399.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.m4399.common.store.LoginStore;
import cn.m4399.operate.core.SdkContext;

public class UsernameHistory extends LoginStore {
    private final String historyKey = "local_username_history";

    public String loadUsernameHistory() {
        SharedPreferences preferences =
                SdkContext.getInstance().getAppContext().getSharedPreferences("m4399LoginSDK", Context.MODE_PRIVATE);
        return preferences.contains(historyKey) ? preferences.getString(historyKey, "") : null;
    }
}
