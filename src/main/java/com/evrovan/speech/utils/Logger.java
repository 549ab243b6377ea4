package com.evrovan.speech.utils;

import android.util.Log;

/**
 * Debug log of the speech stack. Lines go to android.util.Log only while enabled.
 */
public class Logger {
    private static final String TAG = "SpeechSdk";
    private static volatile boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /** Lines are written at once, so there is nothing to flush. */
    public static void flush() {
    }
}
