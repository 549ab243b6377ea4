/*
 * Reports connectivity from the active network of the system ConnectivityManager, both as a plain
 * connected check and as a small code for the connection type. Both go through activeNetwork, so a
 * missing service or no active network reads as offline.
 */
package com.evrovan.speech.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * The net_type sent with each request: 0 none, 1 wifi, 2 mobile, 3 any other connection.
     */
    public static int getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as 0, the same as no network at
        // all.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                return 3;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
