/*
 * Reads the OS release string and reports whether the device model name contains "nexus", ignoring
 * case.
 */
package com.evrovan.speech.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isNexusDevice() {
        final String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            // A fixed locale keeps lowercasing the same whatever language the device uses.
            final String godModel = model.toLowerCase(Locale.UK);
            if (!TextUtils.isEmpty(godModel)) {
                return godModel.contains("nexus");
            }
        }
        return false;
    }
}
