/*
 * Small helpers for building binary payloads: a big-endian int encoder, a join of two arrays and a
 * join of a list that skips nulls.
 */
package com.evrovan.speech.utils;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ByteUtils {

    /** Big-endian, four bytes. */
    public static byte[] intToBytes(int value) {
        // Unsigned shifts followed by the byte casts keep the low eight bits of each step, so 258
        // gives 00 00 01 02.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static byte[] concatArrays(byte[] first, byte[] second) {
        // Both arrays must be non-null, since their lengths are read directly.
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /** Null entries and a null list give nothing. */
    public static byte[] concatList(List<byte[]> parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (parts != null) {
            for (byte[] part : parts) {
                if (part != null) {
                    out.write(part, 0, part.length);
                }
            }
        }
        // An empty or null list gives a zero-length array, not null.
        return out.toByteArray();
    }
}
