/*
 * Answers connectivity questions from ConnectivityManager's active network and finds a
 * non-loopback IPv4 address on a worker thread, publishing it in the shared static ipAddress. The
 * checks are synchronous and read the current state on each call; the address lookup finishes
 * later, so ipAddress read right after refreshIpAddress may still be null or the old value.
 */
package com.sj4399.android.sword.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sj4399.android.sword.tools.logger.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network state and its local IPv4 address.
 */
public class NetworkUtils {
    /**
     * The last address found by refreshIpAddress; null until one is found.
     */
    public static volatile String ipAddress;

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network is checked, so a connected Wi-Fi that is not the active network
        // reports false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The connected network's type name ("WIFI", "MOBILE", ...), or "NONE".
     */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    /**
     * Looks the address up on a background thread; ipAddress holds it afterwards.
     */
    public static void refreshIpAddress() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Interfaces and addresses are scanned in the order the system lists them and
                    // the first match wins, so with Wi-Fi and mobile both up the result depends on
                    // that order.
                    for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                            if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                                ipAddress = address.getHostAddress();
                                // return ends run and both loops; when nothing matches, ipAddress
                                // keeps its previous value.
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures such as a SocketException are logged and leave ipAddress unchanged.
                    Logger.error("NetworkUtils", String.valueOf(e));
                }
            }
        });
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no network, so each check returns
        // false or "NONE".
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
