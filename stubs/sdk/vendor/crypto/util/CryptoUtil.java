package vendor.crypto.util;

import android.content.Context;

/**
 * Stand-in for the unwrapping of the vendor speech SDK's app id and key, which the code keeps
 * encrypted. No part of that scheme is written: there is no key material, decodeKeys hands the
 * encrypted values on as they are ("key,iv"), and the SDK stand-in accepts any key.
 */
public class CryptoUtil {

    /** No key material: always "". */
    public static String getKeyMaterial(Context context, String packageName) {
        return "";
    }

    /** Returns the two encrypted values joined by a comma, undecoded. */
    public static String decodeKeys(String keyMaterial, String encryptedId, String encryptedKey) {
        return encryptedId + "," + encryptedKey;
    }
}
