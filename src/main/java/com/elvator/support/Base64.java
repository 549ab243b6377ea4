package com.elvator.support;

/**
 * Base64 of the support library: standard alphabet, no line breaks when encoding.
 */
public class Base64 {

    public static byte[] decode(String src) {
        return android.util.Base64.decode(src, android.util.Base64.DEFAULT);
    }

    public static String encode(byte[] src) {
        return android.util.Base64.encodeToString(src, android.util.Base64.NO_WRAP);
    }
}
