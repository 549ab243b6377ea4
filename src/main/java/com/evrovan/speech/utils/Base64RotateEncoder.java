/*
 * Encodes text as GBK bytes in unwrapped Base64, then shifts each letter and digit of that Base64
 * forward by five within its own range, leaving '+', '/' and '=' as they are.
 */
package com.evrovan.speech.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64RotateEncoder {

    public static String encodeAndRotate(String source) {
        byte[] b = null;
        String baseText = null;
        try {
            baseText = Base64.encodeToString(source.getBytes("GBK"), Base64.NO_WRAP);
            b = baseText.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < b.length; i++) {
            // Rotation wraps, so 'z' becomes 'e' and '9' becomes '4'; "A" encodes to "QQ==" and
            // leaves as "VV==".
            if (b[i] >= 97 && b[i] <= 122) b[i] = (byte) (97 + ((b[i] - 97) + 5) % 26);

            else if (b[i] >= 48 && b[i] <= 57) b[i] = (byte) (48 + ((b[i] - 48) + 5) % 10);

            else if (b[i] >= 65 && b[i] <= 90) b[i] = (byte) (65 + ((b[i] - 65) + 5) % 26);
        }
        String result = source;
        try {
            result = new String(b, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // An empty source gives empty Base64, so it comes back as null.
        if (result == null || result.length() == 0) return null;
        return result;
    }
}
