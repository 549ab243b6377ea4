package com.evrovan.speech.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class AudioUtils {
    private static final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    /** Level of a PCM16 frame in dB relative to one unit: 10·log10 of the mean square. */
    public static double calculateDecibels(short[] data) {
        if (data == null || data.length == 0) {
            return 0;
        }
        double sum = 0;
        for (short s : data) {
            sum += (double) s * s;
        }
        double mean = sum / data.length;
        return mean <= 1 ? 0 : 10 * Math.log10(mean);
    }

    /** Keeps the frame (little-endian PCM16) until encode() hands it on. */
    public static void process(short[] data) {
        synchronized (pending) {
            for (short s : data) {
                pending.write(s & 0xff);
                pending.write((s >> 8) & 0xff);
            }
        }
    }

    /** The audio kept since the last call, as "rate:base64", and forgets it; "" when none. */
    public static String encode(int sampleRate) {
        synchronized (pending) {
            if (pending.size() == 0) {
                return "";
            }
            String key = sampleRate + ":" + Base64.encodeToString(pending.toByteArray(), Base64.NO_WRAP);
            pending.reset();
            return key;
        }
    }
}
