/*
 * Maps numeric speech error codes to short user-facing messages in simplified or traditional
 * Chinese. A configure call must come first; the choice lives in static fields shared by every
 * caller. Only app type 1 has a message table, so the other valid types get no text.
 */
package com.evrovan.speech.utils;

 public class ErrorMessages {

    /**
     * -1 means not configured yet; getErrorMessage throws while it stays -1.
     */
    public static int appType = -1;
    public static boolean useSimplified = true;

    /**
     * Shortcut that selects simplified text.
     */
    public static void setAppType(int appType) {
        configure(appType, true);
    }

    /**
     * Any type outside 1 to 4 throws IllegalArgumentException before either field changes, so the
     * earlier settings stay in place.
     */
    public static void configure(int appType, boolean useSimplified) {
        if (!isValidAppType(appType)) {
            throw new IllegalArgumentException("appType不合法，文案仅适用于示例公司APP");
        }
        ErrorMessages.appType = appType;
        ErrorMessages.useSimplified = useSimplified;
    }

    private static boolean isValidAppType(int appType) {
        return appType <= 4 && appType >= 1;
    }

    /**
     * Codes are grouped by cause: 1000 is no network, 1001 to 1009 an unstable network, 2000 no
     * recording permission, most other 2000s a failed recording, 3202 and 3204 a recording that is
     * too long, the 4000s offline voice errors, and several 3000, 8000 and 9000 codes a generic
     * retry message. 2006 and some 3200s and 8000s ask the user to speak again, so the groups
     * cross the numeric ranges.
     */
    public static String getErrorMessage(int errorNumber) {
        if (appType == -1) {
            throw new IllegalArgumentException("未调用init方法设置APP类型");
        }
        if (appType == 1) {
            switch (errorNumber) {
                case 1000:
                    return useSimplified ? "网络未连接,请检查" : "網路未連接,請檢查";
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                case 1005:
                case 1006:
                case 1007:
                case 1008:
                case 1009:
                    return useSimplified ? "网络不给力,再试一次" : "網路不穩定,再試一次";
                case 2000:
                    return useSimplified ? "无录音权限,请检查" : "無錄音權限,請檢查";
                case 2001:
                case 2002:
                case 2003:
                case 2004:
                case 2005:
                case 2007:
                    return useSimplified ? "录音失败,稍后重试" : "錄音失敗,稍後重試";
                case 2008:
                case 2009:
                case 2010:
                    return useSimplified ? "录音失败,再试一次" : "錄音失敗,再試一次";
                case 3000:
                case 3001:
                case 3100:
                case 3101:
                case 3205:
                    return useSimplified ? "出错了,等等再试" : "出錯了,等等再試";
                case 2006:
                case 3201:
                case 3203:
                case 8000:
                case 8056:
                    if (useSimplified) {
                        return "没听清楚,再试一次";
                    } else {
                        return "沒聽清楚,再試一次";
                    }
                case 3202:
                case 3204:
                    return useSimplified ? "录音过长,请重试" : "錄音過長,請重試";
                case 4000:
                case 4001:
                case 4002:
                case 4005:
                case 4006:
                case 4007:
                    return useSimplified ? "离线语音异常,请重试" : "離線語音異常,請重試";
                case 4003:
                case 4008:
                    return useSimplified ? "离线语音损坏" : "離線語音損壞";
                case 3300:
                case 5101:
                case 8001:
                case 8048:
                case 8060:
                case 8062:
                case 8063:
                case 8064:
                case 8200:
                case 9000:
                case 9001:
                case 9010:
                    if (!useSimplified) {
                        return "出錯了,再試一次";
                    } else {
                        return "出错了,再试一次";
                    }
                // Unlisted codes get "unknown error" in simplified script whichever script is
                // selected.
                default:
                    return "未知错误";
            }
        }
        // Types 2 to 4 pass validation but end here with an empty string.
        return "";
    }
}
