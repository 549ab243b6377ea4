package com.sohu.inputmethod.voice.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encrypts the s-cookie and x-cookie headers of a recognition request through the native
 * encryptor (EncryptIMEInterface), as Base64. Without the native library the header stays empty.
 */
public class VoiceEncrypter {

    public static String encrypt(String plain) {
        if (plain == null) {
            return "";
        }
        byte[] source = plain.getBytes(StandardCharsets.UTF_8);
        // The cipher text is at most one block longer than the padded source.
        byte[] dest = new byte[source.length + 64];
        int length;
        try {
            length = EncryptIMEInterface.getInterface().encryptSource(source, dest);
        } catch (UnsatisfiedLinkError e) {
            return "";
        }
        if (length <= 0 || length > dest.length) {
            return "";
        }
        return Base64.encodeToString(dest, 0, length, Base64.NO_WRAP);
    }
}
