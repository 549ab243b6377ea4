/*
 * Static helpers for one data pipeline: Base64 without line wraps, RSA encryption under a public
 * key built from a key blob by MSKeyToJKey, AES-CBC with PKCS5 padding under a caller-supplied key
 * and IV, and raw Deflate compression with a matching inflate. Callers chain them as compress,
 * encrypt, encode on the way out and as decode, decrypt, decompress on the way back. The RSA and
 * AES helpers catch any exception, print it and return null, and decompresse catches malformed
 * input the same way. A null result is therefore the only failure signal callers see.
 */
package com.evrovan.encryptwall;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SogouEncryptTool {
    private static int MAX_LOG;
    private static final int MAX_INFALTE = 20;

    private static final int DEFAULT_INFLATE = 15;

    /**
     * Shared by every randomKey call, so keys and IVs all come from one generator instead of a new
     * one per call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    private static PublicKey getRSAKey(byte[] data)
            throws NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchProviderException {
        return MSKeyToJKey.getPublicKey(data);
    }

    /**
     * Returns the ciphertext, or null if the key blob cannot be turned into a PublicKey or the
     * cipher rejects the input. PKCS#1 v1.5 padding limits plaintext to the modulus length minus
     * 11 bytes, e.g. 117 bytes for a 1024-bit key.
     */
    public static byte[] encodeRSA(byte[] data, byte[] rsaKey) {
        try {
            PublicKey key = getRSAKey(rsaKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Fills the caller's array in place, so the array's length sets the key or IV size; a null
     * array is ignored.
     */
    public static void randomKey(byte[] key) {
        if (key == null)
            return;
        RANDOM.nextBytes(key);
    }

    /**
     * The key length picks the AES variant (16, 24 or 32 bytes), and the IV must be 16 bytes; any
     * other length, like any other failure, returns null. Padding rounds output up to a multiple
     * of 16, e.g. 20 input bytes give 32.
     */
    public static byte[] encodeAES(byte[] data, byte[] key, byte[] iv) {
        try {
            SecretKeySpec skey = new SecretKeySpec(key, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skey, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses encodeAES only with the same key and IV; a wrong key usually shows up as a padding
     * failure, which also gives null.
     */
    public static byte[] decodeAES(byte[] data, byte[] key, byte[] iv) {
        try {
            SecretKeySpec skey = new SecretKeySpec(key, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skey, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] compress(byte[] data) {
        if (data == null)
            return null;
        // Inputs under 100 bytes get a 1024-byte buffer, larger ones three times their length,
        // e.g. 500 bytes get 1500.
        int len = data.length < 100 ? 1024 : data.length * 3;
        byte[] tmp = new byte[len];
        // nowrap true writes raw Deflate with no zlib header or checksum, so the reader must
        // inflate with nowrap as well.
        Deflater deflater = new Deflater(8, true);
        deflater.setInput(data);
        deflater.finish();
        int size = deflater.deflate(tmp);
        if (size <= 0) {
            // end frees the native zlib state on both the failure path and the success path below.
            deflater.end();
            return null;
        }
        // Copied out at its exact size so the oversized working buffer is not returned.
        byte[] ret = copy(tmp, 0, size);
        deflater.end();

        return ret;
    }

    private static final int MIN_ = 100;

    private static final int ratio = 15;

    public static byte[] decompresse(byte[] data, int srcLen) {
        if (data == null)
            return null;
        byte[] ret = null;
        try {
            // E.g. 200 compressed bytes with srcLen 3000 give 200 * 15 = 3000 <= 3000, so a
            // 4000-byte buffer. With srcLen 2000 the buffer is 3000, and under 100 bytes it is
            // 1024, and a larger srcLen is used instead.
            int len = data.length;
            // use the larger buffer when the original size exceeds the default ratio
            len = len < MIN_ ? 1024
                    : (len * (len * ratio <= srcLen ? MAX_INFALTE : DEFAULT_INFLATE));
            len = Math.max(len, srcLen);
            // nowrap must match the raw stream written by compress.
            Inflater inflater = new Inflater(true);
            inflater.setInput(data);
            byte[] tmp = new byte[len];
            int size;
            try {
                size = inflater.inflate(tmp);
            } finally {
                // In finally so the native state is freed even when inflate throws on malformed
                // data.
                inflater.end();
            }
            // Zero output, e.g. from empty input, becomes null.
            ret = size > 0 ? copy(tmp, 0, size) : null;
        } catch (DataFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Copies src from start up to end into a new array, clamping end to src.length; e.g.
     * copy(data, 4, data.length) drops a four-byte header. Returns null for a null source, a
     * negative start or an end before start.
     */
    public static byte[] copy(byte[] src, int start, int end) {
        if (end < start || start < 0 || src == null)
            return null;
        end = Math.min(end, src.length);
        int len = end - start;
        byte[] ret = new byte[len];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = src[start + i];
        }
        return ret;
    }
}
