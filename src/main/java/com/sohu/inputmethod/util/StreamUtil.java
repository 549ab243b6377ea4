package com.sohu.inputmethod.util;

import java.io.Closeable;

public class StreamUtil {

    /**
     * Closes the stream and ignores a null stream and any failure while closing.
     */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (Exception e) {
        }
    }
}
