/*
 * Holds global speech settings in mutable static fields: a storage root under external storage, a
 * test-server switch and a verbose flag. It also defines the server lines, each with its app id
 * and its test and online endpoints.
 */
package com.evrovan.speech.utils;

import android.os.Environment;

public class SpeechConfig {

    /**
     * Computed once, when the class loads.
     */
    public static String rootDir = Environment.getExternalStorageDirectory() + "/sogou/speech/";

    public static boolean useTestServer = false;

    public static boolean verbose = false;

    public enum ServerLine {
        Mainline(0),
        Zhuyinline(1),
        Mainline_long_asr(2);

        int appId;

        String testUrl;

        String onlineUrl;

        /**
         * Each constant passes its own index, which selects its app id and its two URLs.
         */
        ServerLine(int index) {
            if (index == 0) {
                appId = 1059;
                testUrl = "http://online.speech.vendor.example/index.cgi";
                onlineUrl = "http://speech.vendor.example/index.cgi";
            } else if (index == 1) {
                appId = 1030;
                testUrl = "http://test.speech.vendor.example/index.twcgi";
                onlineUrl = "http://talk.speech.vendor.example/index.cgi";
            } else if (index == 2) {
                appId = 1023;
                testUrl = "http://test.speech.vendor.example/index.lt";
                onlineUrl = "http://ltalk.speech.vendor.example/index.lt";
            }
        }

        public int getAppId() {
            return appId;
        }

        public String getOnlineUrl() {
            return onlineUrl;
        }

        public String getTestUrl() {
            return testUrl;
        }

        public String getUrl() {
            // Reads useTestServer on each call, so changing the flag affects the URLs returned
            // afterwards.
            return useTestServer ? getTestUrl() : getOnlineUrl();
        }
    }
}
