/*
 * Decides whether the running app is an accepted build by hashing its signing certificate and
 * matching the result against resource values. checkApkValidity reads the first signature from the
 * package manager and parses it as an X.509 certificate. It takes a SHA-1 digest of the
 * certificate's encoded form and formats that as colon-separated hex. It then passes the hex
 * string and the package name to checkValidity, which compares both against two configured name
 * and digest pairs.
 */
package com.sohu.inputmethod.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.sohu.inputmethod.sdk.base.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SDKVerificationUtil {

    /**
     * Formats bytes as uppercase two-digit hex joined by colons, and an empty array yields an
     * empty string. Example: {10, -85} gives "0A:AB".
     */
    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // A negative byte is sign-extended, so -85 yields "ffffffab" and only the last two
            // characters are kept below, while a single digit such as "a" gets a leading zero.
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1)
                h = "0" + h;
            if (l > 2)
                h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1))
                str.append(':');
        }
        return str.toString();
    }


    /**
     * Returns false when the package manager or package name is missing, when no certificate can
     * be parsed, or when any exception is thrown along the way. Only the first signature is
     * examined.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static boolean checkApkValidity(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        if (pm == null || TextUtils.isEmpty(packageName))
            return false;
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (pi != null && pi.signatures[0] != null) {
                byte[] cert = pi.signatures[0].toByteArray();
                InputStream input = new ByteArrayInputStream(cert);
                CertificateFactory cf = CertificateFactory.getInstance("X509");
                if (cf == null)
                    return false;
                X509Certificate c = (X509Certificate) cf.generateCertificate(input);
                if (c != null) {
                    MessageDigest md = MessageDigest.getInstance("SHA1");
                    // The digest covers the whole encoded certificate. Its hex form must use the
                    // same colon-separated uppercase layout as the stored resource strings to
                    // compare equal.
                    byte[] publicKey = md.digest(c.getEncoded());
                    String currentSign = byte2HexFormatted(publicKey);
                    return checkValidity(context, packageName, currentSign);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Because && binds tighter than ||, the test passes when the package name and digest both
     * match the first pair, or both match the second pair. A name from one pair with a digest from
     * the other fails.
     */
    private static boolean checkValidity(Context context, String apkName, String certSHA1) {
        if (TextUtils.isEmpty(certSHA1)) {
            return false;
        }

        if (apkName.equals(context.getResources().getString(R.string.target_package_name))
                && certSHA1.equals(context.getResources().getString(R.string.target_package_certificate_sha1))
                || apkName.equals(context.getResources().getString(R.string.target_package_name_2))
                        && certSHA1.equals(context.getResources().getString(R.string.target_package_certificate_sha1_2))) {
            return true;
        }

        return false;
    }
}
