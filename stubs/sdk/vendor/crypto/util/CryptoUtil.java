package vendor.crypto.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Stand-in for the unwrapping of the vendor speech SDK's app id and key, which the code keeps
 * encrypted under material derived from the app's signing certificate. No decoder of those keys
 * is written: decodeKeys hands the encrypted values on as they are ("key,iv"), and the SDK
 * stand-in accepts any key.
 */
public class CryptoUtil {

    /** The SHA-256 of the package's first signing certificate, as hex; "" when unknown. */
    public static String getKeyMaterial(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Returns the two encrypted values joined by a comma, undecoded. */
    public static String decodeKeys(String keyMaterial, String encryptedId, String encryptedKey) {
        return encryptedId + "," + encryptedKey;
    }
}
