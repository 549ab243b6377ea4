/*
 * Reads SIM information from TelephonyManager: the slot count and a SIM state.
 */
package com.sohu.inputmethod.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DualSimUtil {

    public static boolean supportDualSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service counts as single-SIM, and so does a single slot.
        return tm != null && tm.getPhoneCount() > 1;
    }

    /**
     * The SIM state of the first slot (a TelephonyManager.SIM_STATE_* value).
     */
    public static int getSimCardState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the service, the state reads as unknown instead of failing.
        return tm == null ? TelephonyManager.SIM_STATE_UNKNOWN : tm.getSimState();
    }
}
