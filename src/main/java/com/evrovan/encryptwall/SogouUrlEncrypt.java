/*
 * Builds and reads an encrypted query string. Each instance draws a random 32-byte AES key and a
 * 16-byte IV once, in its constructor. encode compresses, AES-encrypts and Base64-encodes the url,
 * the optional cookie and the optional format bytes into the u, g and p fields, then RSA-encrypts
 * the AES key and IV separately and appends them as k and v. decode reverses a reply: Base64,
 * AES-decrypt, read a four-byte big-endian length, then inflate the rest. A null from any step
 * makes the whole call return null, so no partial string or buffer comes back.
 */
package com.evrovan.encryptwall;

import android.util.Base64;

public class SogouUrlEncrypt {
    /**
     * Session key, set once. decode(byte[]) uses it too, so only the instance whose key encrypted
     * a reply can read that reply through that overload.
     */
    private byte[] aesKey;

    private byte[] aesIv;
    private static final int KEY_LEN = 32;
    private static final int IV_LEN = 16;

    /**
     * Sized 148 bytes and filled only in its header below. Used only by encryptKey(byte[]); the
     * encode overload that takes pkey uses the caller's key instead.
     */
    private final static byte[] SOGOU_RSA_PUBLIC_KEY;

    static {
        int i = 0;
        SOGOU_RSA_PUBLIC_KEY = new byte[148];
        SOGOU_RSA_PUBLIC_KEY[i++] = 6;// PUBLICKEYBLOB
        SOGOU_RSA_PUBLIC_KEY[i++] = 2;// bVersion
        SOGOU_RSA_PUBLIC_KEY[i++] = 0;
        SOGOU_RSA_PUBLIC_KEY[i++] = 0;// wReserved
        SOGOU_RSA_PUBLIC_KEY[i++] = (byte) 0xa4;
        SOGOU_RSA_PUBLIC_KEY[i++] = 0;
        SOGOU_RSA_PUBLIC_KEY[i++] = 0;
        SOGOU_RSA_PUBLIC_KEY[i++] = 0;// aiKeyAlg
        SOGOU_RSA_PUBLIC_KEY[i++] = (byte) 'R';// magic
        SOGOU_RSA_PUBLIC_KEY[i++] = (byte) 'S';
        SOGOU_RSA_PUBLIC_KEY[i++] = (byte) 'A';
        SOGOU_RSA_PUBLIC_KEY[i++] = (byte) '1';
        SOGOU_RSA_PUBLIC_KEY[i++] = 0;// bitlen
        SOGOU_RSA_PUBLIC_KEY[i++] = 4;
        SOGOU_RSA_PUBLIC_KEY[i++] = 0;
        SOGOU_RSA_PUBLIC_KEY[i++] = 0;
        SOGOU_RSA_PUBLIC_KEY[i++] = 1;// pubexp
        SOGOU_RSA_PUBLIC_KEY[i++] = 0;
        SOGOU_RSA_PUBLIC_KEY[i++] = 1;
        SOGOU_RSA_PUBLIC_KEY[i++] = 0;
        // modulus: the remaining 128 bytes, placeholder values
    }

    /**
     * Key and IV stay fixed for the object's lifetime, so every encode call on one instance reuses
     * them.
     */
    public SogouUrlEncrypt() {
        aesKey = new byte[KEY_LEN];
        aesIv = new byte[IV_LEN];
        SogouEncryptTool.randomKey(aesKey);
        SogouEncryptTool.randomKey(aesIv);
    }

    /**
     * Expects Base64 text of AES ciphertext whose plaintext starts with four bytes holding the
     * original length. Fewer than four decrypted bytes returns null, and so does any failed step.
     */
    public byte[] decode(byte[] contents) {
        if (contents == null)
            return null;
        byte[] ret;
        byte[] data = Base64.decode(contents, Base64.NO_WRAP);
        data = SogouEncryptTool.decodeAES(data, aesKey, aesIv);
        if (data == null || data.length < 4)
            return null;
        int len = decompresseLen(data);
        ret = SogouEncryptTool.decompresse(SogouEncryptTool.copy(data, 4, data.length), len);
        return ret;
    }

    /**
     * Same steps as decode(byte[]), but with the caller's key and IV instead of this instance's.
     */
    public byte[] decode(byte[] contents, byte[] key, byte[] iv) {
        if (contents == null)
            return null;
        byte[] str;
        byte[] b = Base64.decode(contents, Base64.NO_WRAP);
        b = SogouEncryptTool.decodeAES(b, key, iv);
        if (b == null || b.length < 4)
            return null;
        int btrLen = decompresseLen(b);
        str = SogouEncryptTool.decompresse(SogouEncryptTool.copy(b, 4, b.length), btrLen);
        return str;
    }

    /**
     * Fields are joined in the fixed order u, g, p, k, v. cookie and format are skipped when null,
     * but url is required. The standard Base64 output may contain +, / and =, and nothing here
     * URL-encodes it.
     */
    public String encode(String url, String cookie, byte[] format) {
        StringBuilder sb = new StringBuilder();
        if (url == null)
            return null;
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        String s = encryptContents(url.getBytes());
        if (s != null) {
            sb.append("u=").append(s);
        } else {
            return null;
        }
        if (cookie != null) {
            s = encryptContents(cookie.getBytes());
            if (s != null)
                sb.append("&g=").append(s);
            else
                return null;
        }
        if (format != null) {
            s = encryptContents(format);
            if (s != null)
                sb.append("&p=").append(s);
            else
                return null;
        }
        // The key and the IV are RSA-encrypted separately, so each becomes one RSA block.
        s = encryptKey(aesKey);
        if (s != null) {
            sb.append("&k=").append(s);
        } else {
            return null;
        }
        s = encryptKey(aesIv);
        if (s != null) {
            sb.append("&v=").append(s);
        } else {
            return null;
        }
        return sb.toString();
    }

    /**
     * Field contents are encrypted with the passed aesKey and aesIv. The k and v fields carry this
     * instance's own key and IV, RSA-encrypted with pkey.
     */
    public String encode(String url, String cookie, byte[] format, byte[] aesKey, byte[] aesIv, byte[] pkey) {
        StringBuilder sb = new StringBuilder();
        if (url == null)
            return null;
        String s = encryptContents(url.getBytes(), aesKey, aesIv);
        if (s != null) {
            sb.append("u=").append(s);
        } else {
            return null;
        }
        if (cookie != null) {
            s = encryptContents(cookie.getBytes(), aesKey, aesIv);
            if (s != null)
                sb.append("&g=").append(s);
            else
                return null;
        }
        if (format != null) {
            s = encryptContents(format, aesKey, aesIv);
            if (s != null)
                sb.append("&p=").append(s);
            else
                return null;
        }
        s = encryptKey(this.aesKey, pkey);
        if (s != null) {
            sb.append("&k=").append(s);
        } else {
            return null;
        }
        s = encryptKey(this.aesIv, pkey);
        if (s != null) {
            sb.append("&v=").append(s);
        } else {
            return null;
        }
        return sb.toString();
    }

    // reads the big-endian original length stored in the first four bytes
    private int decompresseLen(byte[] bts) {
        // Masking with 0xff stops sign extension of bytes above 127; e.g. bytes 00 00 0B B8 give
        // 3000. A first byte of 0x80 or more gives a negative length, and then decompresse's
        // Math.max falls back to its own estimate.
        return (int) ((bts[0] & 0xff) << 24 | (bts[1] & 0xff) << 16 | (bts[2] & 0xff)
                << 8 | (bts[3] & 0xff));
    }

    /**
     * Order is compress, encrypt, Base64. No length prefix is written here, unlike the four-byte
     * header that decode reads from replies.
     */
    private String encryptContents(byte[] contents) {
        if (contents == null)
            return null;
        byte[] data = SogouEncryptTool.compress(contents);
        if (data == null)
            return null;
        data = SogouEncryptTool.encodeAES(data, aesKey, aesIv);
        if (data == null) {
            return null;
        }
        return SogouEncryptTool.encodeBase64(data);
    }

    private String encryptContents(byte[] contents, byte[] aesKey, byte[] aesIv) {
        if (contents == null)
            return null;
        byte[] data = SogouEncryptTool.compress(contents);
        if (data == null)
            return null;
        data = SogouEncryptTool.encodeAES(data, aesKey, aesIv);
        if (data == null) {
            return null;
        }
        return SogouEncryptTool.encodeBase64(data);
    }

    /**
     * Uses the built-in key blob; a null from encodeRSA, e.g. when the blob cannot be parsed,
     * passes through as null.
     */
    private String encryptKey(byte[] aesKey) {
        if (aesKey == null)
            return null;
        byte[] data = SogouEncryptTool.encodeRSA(aesKey, SOGOU_RSA_PUBLIC_KEY);
        if (data == null) {
            return null;
        }
        return SogouEncryptTool.encodeBase64(data);
    }

    private String encryptKey(byte[] aesKey, byte[] pkey) {
        if (aesKey == null)
            return null;
        byte[] data = SogouEncryptTool.encodeRSA(aesKey, pkey);
        if (data == null) {
            return null;
        }
        return SogouEncryptTool.encodeBase64(data);
    }
}
