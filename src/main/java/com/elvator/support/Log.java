package com.elvator.support;

/**
 * Debug log of the support library; hands on to android.util.Log.
 */
public class Log {
    private static final String TAG = "Support";

    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
