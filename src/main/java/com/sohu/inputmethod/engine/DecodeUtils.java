package com.sohu.inputmethod.engine;

import java.io.UnsupportedEncodingException;

/**
 * Library to translate java strings into byte data using the
 * default platform character encoding. All the translated strings are paths
 * names.
 */
public class DecodeUtils {

    /**
     * Turns '/' into separatorChar, collapses repeated separators and drops a trailing one, except
     * on the root. Where the separator is not '/', a leading double separator and a drive prefix
     * are kept. Example with '/': "/a//b/" becomes "/a/b", and "/" stays "/".
     */
    private static String fixSlashes(String origPath) {
        int length = origPath.length();
        int uncIndex = 0;
        if ('/' != separatorChar) {
            uncIndex = 1;
            if (length > 2 && origPath.charAt(1) == ':') {
                uncIndex = 2;
            }
        }

        char[] newPath = origPath.toCharArray();
        int newLength = 0;
        boolean lastWasSlash = false;
        for (int i = 0; i < length; i++) {
            char ch = newPath[i];
            if ((separatorChar == '\\' && ch == '\\') || ch == '/') {
                // uncIndex is the one position where a second separator in a row is still written.
                if (lastWasSlash && i == uncIndex || !lastWasSlash) {
                    newPath[newLength++] = separatorChar;
                    lastWasSlash = true;
                }
            } else {
                /*
                 * A ':' following a leading separator and a single drive
                 * letter turns the path into a drive path: move the drive
                 * letter to the front and continue copying after it.
                 */
                if (ch == ':' && uncIndex > 0
                        && (newLength == 2 || newLength == 3 && newPath[1] == separatorChar)
                        && newPath[0] == separatorChar) {
                    newPath[0] = newPath[newLength - 1];
                    newLength = 1;
                    uncIndex = 2;
                }

                newPath[newLength++] = ch;
                lastWasSlash = false;
            }
        }

        // The trailing separator stays when nothing follows the root or drive prefix.
        if (lastWasSlash && (newLength > uncIndex + 1 || newLength == 2 && newPath[0] != separatorChar)) {
            newLength--;
        }
        return new String(newPath, 0, newLength);
    }

    private static final char separatorChar = System.getProperty(
            "file.separator", "/").charAt(0);

    private static final String defaultEncoding = getInternalEncoding();

    /**
     * Encodes an empty string to test the encoding. Any failure gives null, so getBytes falls back
     * to the platform default.
     */
    private static String getInternalEncoding() {
        String enc = System.getProperty("file.encoding");
        if (enc != null) {
            try {
                "".getBytes(enc); // check if the encoding is any good
            } catch (Throwable e) { // might be broken or not even available
                enc = null;
            }
        }
        return enc;
    }

    /**
     * Answer an array of the encoded bytes of the argument.
     * 
     * @param s
     *            the receiver's argument to be encoded
     * @return an encoded array of bytes
     */
    private static byte[] getBytes(String s) {
        if (defaultEncoding != null) { // app expects to use the default
                                       // encoding
            try {
                return s.getBytes(defaultEncoding);
            } catch (UnsupportedEncodingException e) {
                // shouldn't happen since already checked by
                // "getInternalEncoding"
            }
        }
        return s.getBytes();
    }

    /**
     * Only absolute paths are encoded. A path that is empty or relative after normalizing returns
     * null.
     */
    public static byte[] properPath(String s) {
        // normalize separators
        String properPath = fixSlashes(s);
        // only encode full path strings
        if (properPath.length() > 0
                && properPath.charAt(0) == separatorChar) {
            return getBytes(properPath);
        } else {
            return null;
        }
    }
}
