package com.elvator.support;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the app's key material and request signing. The real key bytes, salt and signing
 * scheme are not part of this source and are not recreated: getSecretBytes finds no key material,
 * so secretBytes stays null, the salt is 0 and requests carry an empty signature. Whatever needs
 * the key (server-sent engine keys, the signed cloud clipboard) therefore fails as without a key.
 */
public class SecretUtil {

    /** The key material; null while none is available. */
    public static byte[] secretBytes;

    /** Loads the key material into secretBytes; none is available here. */
    public static void getSecretBytes(Context context) {
    }

    public static byte getSaltValue() {
        return 0;
    }

    /** The signature of a request's fields; empty without key material. */
    public static String getSecrectKey(Context context, Map<String, String> headers) {
        return "";
    }
}
