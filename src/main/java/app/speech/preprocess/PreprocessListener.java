package app.speech.preprocess;

/**
 * Receives the packets that AudioPreprocessor lets through. flag bits: 1 sentence begin,
 * 2 sentence end, 4 manual stop.
 */
public interface PreprocessListener {
    void onPreprocessed(short[] data, int flag, long packIndex, long sampleIndex, Object src);

    void onPreprocessError(String source, int code, String message, Exception cause, Object listener);

    /** Called with false when recording ends without any speech. */
    void configure(boolean success, Object target);
}
