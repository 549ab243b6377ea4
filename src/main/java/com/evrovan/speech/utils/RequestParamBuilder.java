/*
 * Builds the ampersand-joined key=value string for a speech request from the package name, version
 * name, SDK level, screen size, device model, session id and client id. The SDK level comes
 * through android.os.SystemProperties, which a static block looks up once by reflection. A request
 * id made from the current time and a random number is appended last as r.
 */
package com.evrovan.speech.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import app.params.SessionKey;
import app.voice.util.ClientIdBuilder;

import java.lang.reflect.Method;

public class RequestParamBuilder {

    /**
     * Both stay null if the reflective lookup fails.
     */
    private static Class<?> systemPropertiesClass;
    private static Method systemPropertiesGetInt;

    static {
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
            systemPropertiesGetInt = systemPropertiesClass.getDeclaredMethod("getInt", String.class, int.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int getSystemPropertyInt(String name, int defaultValue) {
        try {
            // getInt is static, so the receiver argument is ignored; a null method or any
            // invocation error falls back to defaultValue.
            Object value = systemPropertiesGetInt.invoke(systemPropertiesClass, name, defaultValue);
            return (Integer) value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    private static int getSdkVersion() {
        // Gives -1 when the property cannot be read.
        return getSystemPropertyInt("ro.build.version.sdk", -1);
    }

    private static String getExtraParam() {
        return "";
    }

    // a=client type
    // b=package name
    // c=app version
    // d=""
    // e=os type
    // f=sdk version
    // g=zh_CN
    // h=screen size
    // i=device model
    // j=extra param
    // k=session id
    // l=""
    // m=460
    // n=00
    // o=optional param
    // p=client id
    // r=request id
    private static String getScreenSize(Context context) {
        Configuration config = context.getResources().getConfiguration();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width comes first as in portrait, with the sides swapped in landscape: landscape metrics
        // 1920 wide and 1080 high give "1080x1920".
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return Integer.toString(dm.heightPixels) + "x" + Integer.toString(dm.widthPixels);
        } else {
            return Integer.toString(dm.widthPixels) + "x" + Integer.toString(dm.heightPixels);
        }
    }

    public static String buildRequestParams(Context context, SessionKey session) {
        String sessionText = "";
        // A null session leaves k empty.
        if (session != null) {
            sessionText = session.getId();
        }
        // A null version name is concatenated as the text "null".
        return appendRandom("a=" + getClientType()
                + "&b=" + context.getPackageName()
                + "&c=" + getVersionName(context)
                + "&d="
                + "&e=Android"
                + "&f=" + getSdkVersion()
                + "&g=zh_CN"
                + "&h=" + getScreenSize(context)
                + "&i=" + getDeviceModel()
                + "&j=" + getExtraParam()
                + "&k=" + sessionText
                + "&l="
                + "&m=460"
                + "&n=00"
                + "&o=" + getOptionalParam()
                + "&p=" + ClientIdBuilder.buildClientId(context, false));
    }

    private static String appendRandom(String requestParam) {
        if (requestParam != null) {
            return requestParam + "&r=" + generateRequestId();
        }
        return "";
    }

    private static String getOptionalParam() {
        return "";
    }

    private static String getVersionName(Context context) {
        String versionName = null;
        try {
            // Flag 0 asks for no extra package details; an unknown package leaves the name null.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private static String getClientType() {
        return "2";
    }

    private static String getDeviceModel() {
        return Build.MODEL;
    }

    private static String generateRequestId() {
        // The random part runs from 0 to 9999 without padding, so ids vary in length: millis 1000
        // with random 42 give "100042".
        final int random = (int) (Math.random() * 10000);
        return String.valueOf(System.currentTimeMillis()) + String.valueOf(random);
    }
}
