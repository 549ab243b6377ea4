package com.konovalov.vad;

/**
 * Stand-in for the android-vad detector (its WebRTC native code is not served here): a frame is
 * speech when its mean-square level is above a fixed threshold.
 */
public class Vad {
    /** About 50 dB over one unit, the level of quiet speech at a phone's microphone. */
    private static final double SPEECH_MEAN_SQUARE = 1.0e5;

    private final VadConfig config;
    private boolean started;

    public Vad(VadConfig config) {
        this.config = config;
    }

    /** Starts detection. */
    public void start() {
        started = true;
    }

    /** Whether the frame holds speech; false before start() or after stop(). */
    public boolean isSpeech(short[] frame) {
        if (!started || frame == null || frame.length == 0) {
            return false;
        }
        double sum = 0;
        for (short s : frame) {
            sum += (double) s * s;
        }
        return sum / frame.length > SPEECH_MEAN_SQUARE;
    }

    /** Stops detection. */
    public void stop() {
        started = false;
    }
}
