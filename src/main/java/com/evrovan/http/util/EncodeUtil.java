/*
 * Builds UTF-8 bytes of key=value pairs joined by &, with keys and values encoded by URLEncoder,
 * either in a given key order or in the map's own order; null input or a failed encoding yields
 * null.
 */
package com.evrovan.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class EncodeUtil {

    public static byte[] urlEncode(String[] paramKeys, Map<String, String> params) {
        if (paramKeys == null || params == null) {
            return null;
        }

        StringBuilder bb = new StringBuilder();
        try {
            for (String key : paramKeys) {
                bb.append(URLEncoder.encode(key, "UTF-8"));
                bb.append("=");
                // A key that is absent or maps to null still appears, as "key=" with an empty
                // value.
                if (params.get(key) != null) {
                    bb.append(URLEncoder.encode(params.get(key), "UTF-8"));
                }
                bb.append("&");
            }
            // Drops the trailing &; Math.max stops an empty key array from calling substring(0,
            // -1), giving empty bytes instead. E.g. a→1, b→null gives a=1&b=.
            return (bb.toString().substring(0, Math.max(0, bb.length() - 1))).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] urlEncode(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        StringBuilder bb = new StringBuilder();
        try {
            // Pair order follows the map's keySet iteration, so a HashMap fixes none.
            for (String key : params.keySet()) {
                bb.append(URLEncoder.encode(key, "UTF-8"));
                bb.append("=");
                if (params.get(key) != null) {
                    bb.append(URLEncoder.encode(params.get(key), "UTF-8"));
                }
                bb.append("&");
            }
            return (bb.toString().substring(0, Math.max(0, bb.length() - 1))).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
