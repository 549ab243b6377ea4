/*
 * Reads the RSA1 magic, the bit length and the exponent that follow the 8-byte header. It then
 * reverses the little-endian modulus into the big-endian order BigInteger expects and builds the
 * key through the RSA KeyFactory.
 */
package com.evrovan.encryptwall;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

/**
 * Turns a Microsoft CryptoAPI RSA PUBLICKEYBLOB into a Java public key. The blob is an 8-byte
 * BLOBHEADER, then RSAPUBKEY (magic "RSA1", bit length, public exponent, little-endian) and the
 * modulus, little-endian.
 */
public class MSKeyToJKey {
    private static final int HEADER_LENGTH = 8;

    public static PublicKey getPublicKey(byte[] blob)
            throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {
        // Twenty bytes is the header plus magic, bit length and exponent, so a shorter blob cannot
        // hold even those fields.
        if (blob == null || blob.length < HEADER_LENGTH + 12) {
            throw new InvalidKeySpecException("blob too short");
        }
        int p = HEADER_LENGTH;
        if (blob[p] != 'R' || blob[p + 1] != 'S' || blob[p + 2] != 'A' || blob[p + 3] != '1') {
            throw new InvalidKeySpecException("not an RSA1 public key blob");
        }
        int bitLen = readIntLE(blob, p + 4);
        int pubExp = readIntLE(blob, p + 8);
        // A 2048-bit key gives 256 modulus bytes, so the blob must then hold at least 8 + 12 + 256
        // = 276 bytes.
        int modLen = bitLen / 8;
        p += 12;
        if (blob.length < p + modLen) {
            throw new InvalidKeySpecException("blob too short for its modulus");
        }
        byte[] modulus = new byte[modLen];
        // Index 0 of the copy takes the last modulus byte of the blob, so the most significant
        // byte comes first.
        for (int i = 0; i < modLen; i++) {
            modulus[i] = blob[p + modLen - 1 - i];
        }
        // Signum 1 keeps a set top bit from making the modulus negative, and the mask reads the
        // exponent as unsigned; the usual bytes 01 00 01 00 give 65537.
        RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(1, modulus),
                BigInteger.valueOf(pubExp & 0xFFFFFFFFL));
        return KeyFactory.getInstance("RSA").generatePublic(spec);
    }

    private static int readIntLE(byte[] b, int off) {
        // Combines four bytes, least significant first, masking each byte to stop sign extension;
        // 00 08 00 00 gives 2048.
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | (b[off + 3] & 0xFF) << 24;
    }
}
