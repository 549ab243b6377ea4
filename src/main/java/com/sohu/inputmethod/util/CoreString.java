/*
 * Computes MD5 digests of a file or a string and writes them as lower-case hex, two digits per
 * byte.
 */
package com.sohu.inputmethod.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CoreString {

    /**
     * Lower-case hex MD5 of the file's bytes.
     */
    public static String getMD5(File file) throws IOException, NoSuchAlgorithmException {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int len;
            // Reads in 8192-byte chunks, so the whole file never sits in memory; read returns -1
            // at the end, which stops the loop.
            while ((len = in.read(buf)) > 0) {
                md.update(buf, 0, len);
            }
            return toHex(md.digest());
        } finally {
            StreamUtil.closeStream(in);
        }
    }

    /**
     * Lower-case hex MD5 of the string's UTF-8 bytes, or null for null.
     */
    public static String getMD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            // Any failure while digesting gives null, the same as null input.
            return null;
        }
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The high nibble comes first, and masking undoes sign extension: the byte -1 (0xFF)
            // gives "ff", and 0x0A gives "0a" with its leading zero kept.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
