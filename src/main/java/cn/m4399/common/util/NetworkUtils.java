package cn.m4399.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.m4399.operate.core.SdkContext;

public class NetworkUtils {

    /** Whether the device has a connected network now. SdkContext.init must have run. */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) SdkContext.getInstance().getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
