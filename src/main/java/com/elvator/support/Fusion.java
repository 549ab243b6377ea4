package com.elvator.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.elvator.common.SessionManager;

import java.util.Collection;

/**
 * Small helpers of the support library: speech through the app's speech front (SessionManager),
 * emptiness checks, the network type, toasts and application names.
 */
public class Fusion {

    /** Speaks after what is being spoken now. */
    public static void syncTTS(String text) {
        SessionManager.getInstance().speakNowNoInterruptCurrent(text);
    }

    /** Speaks at once, interrupting what is being spoken. */
    public static void syncForceTTS(String text) {
        SessionManager.getInstance().speakNow(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * -1 without a connection, 0 on a metered (mobile) one, otherwise the connection's type
     * (above 0).
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return -1;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE || cm.isActiveNetworkMetered()) {
            return 0;
        }
        return Math.max(1, info.getType());
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The label of an installed package, or null when it is not installed. */
    public static String getApplicationName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            return null;
        }
    }
}
