package com.konovalov.vad;

/**
 * Stand-in for the settings of the android-vad library (WebRTC voice activity detection), which
 * no registry here serves. Only the members the recognisers call.
 */
public class VadConfig {
    public enum SampleRate { SAMPLE_RATE_16K }

    public enum FrameSize { FRAME_SIZE_480 }

    /** More aggressive modes need a louder frame before it counts as speech. */
    public enum Mode { VERY_AGGRESSIVE }

    final SampleRate sampleRate;
    final FrameSize frameSize;
    final Mode mode;

    VadConfig(Builder builder) {
        this.sampleRate = builder.sampleRate;
        this.frameSize = builder.frameSize;
        this.mode = builder.mode;
    }

    /** A new builder. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SampleRate sampleRate = SampleRate.SAMPLE_RATE_16K;
        private FrameSize frameSize = FrameSize.FRAME_SIZE_480;
        private Mode mode = Mode.VERY_AGGRESSIVE;

        public void setSampleRate(SampleRate sampleRate) {
            this.sampleRate = sampleRate;
        }

        public void setFrameSize(FrameSize frameSize) {
            this.frameSize = frameSize;
        }

        public void setMode(Mode mode) {
            this.mode = mode;
        }

        /** Builds the config. */
        public VadConfig build() {
            return new VadConfig(this);
        }
    }
}
