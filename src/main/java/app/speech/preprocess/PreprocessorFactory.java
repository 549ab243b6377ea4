package app.speech.preprocess;

import app.speech.callback.ToggleCallback;

public class PreprocessorFactory {

    /** Short mode ends the session with the first sentence; long mode cuts sentences on pauses. */
    public enum PreprocessMode {
        SHORT,
        LONG;

        /** asrMode 2 is long recognition; any other code is short. */
        public static PreprocessMode fromCode(int code) {
            return code == 2 ? LONG : SHORT;
        }
    }

    /**
     * headTimeoutMs ends a session that has no speech after that long (0: no limit); tailSilenceMs
     * of silence ends a sentence; maxDurationMs ends the session; thresholdOffset raises the
     * speech threshold; vadEnabled false lets every packet through as speech.
     */
    public static AudioPreprocessor create(ToggleCallback callback, int sampleRate, int packetSamples,
                                           long headTimeoutMs, long tailSilenceMs, PreprocessMode mode,
                                           long maxDurationMs, int thresholdOffset, boolean vadEnabled) {
        return new AudioPreprocessor(callback, sampleRate, packetSamples, headTimeoutMs, tailSilenceMs,
                mode, maxDurationMs, thresholdOffset, vadEnabled);
    }
}
