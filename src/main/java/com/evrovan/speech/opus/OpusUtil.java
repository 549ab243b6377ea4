package com.evrovan.speech.opus;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

/**
 * Opus codec of the upload (codec type 1), over the pure-Java Concentus library. One frame is
 * 20 ms, so 320 samples at 16 kHz.
 */
public class OpusUtil {
    private OpusEncoder encoder;
    private OpusDecoder decoder;
    private int frameSize = 320;

    /** Returns 0, or -1 when the codec refuses the settings. */
    public int initEncoder(int sampleRate, int channels, int complexity) {
        try {
            encoder = new OpusEncoder(sampleRate, channels, OpusApplication.OPUS_APPLICATION_VOIP);
            encoder.setComplexity(complexity);
            frameSize = sampleRate / 50;
            return 0;
        } catch (OpusException e) {
            encoder = null;
            return -1;
        }
    }

    public int initDecoder(int sampleRate, int channels) {
        try {
            decoder = new OpusDecoder(sampleRate, channels);
            return 0;
        } catch (OpusException e) {
            decoder = null;
            return -1;
        }
    }

    /** Encodes one frame from pcm[offset]; returns the byte count, or a negative value. */
    public int encode(short[] pcm, int offset, byte[] out) {
        if (encoder == null) {
            return -1;
        }
        try {
            return encoder.encode(pcm, offset, frameSize, out, 0, out.length);
        } catch (OpusException e) {
            return -1;
        }
    }

    /** Decodes one packet; returns the sample count, or a negative value. */
    public int decode(byte[] data, short[] pcm) {
        if (decoder == null) {
            return -1;
        }
        try {
            return decoder.decode(data, 0, data.length, pcm, 0, pcm.length, false);
        } catch (OpusException e) {
            return -1;
        }
    }

    public void releaseEncoder() {
        encoder = null;
    }

    public void releaseDecoder() {
        decoder = null;
    }
}
