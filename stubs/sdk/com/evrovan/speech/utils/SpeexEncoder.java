package com.evrovan.speech.utils;

/**
 * Stand-in for the Speex encoder of the upload (codec type 0), whose native library
 * (sogou_speex_nt_v01) is not shipped and which no served package provides: it hands the
 * samples on unencoded, as little-endian 16-bit PCM, so the recognition server gets the audio.
 */
public class SpeexEncoder {

    public byte[] encodeToBytes(short[] data) {
        if (data == null) {
            return null;
        }
        byte[] out = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = (byte) data[i];
            out[2 * i + 1] = (byte) (data[i] >> 8);
        }
        return out;
    }
}
