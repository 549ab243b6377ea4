/*
 * Callbacks the recognizer uses for speech end, errors, transcripts and finishing.
 */
package speech.recognition;

public interface RecognitionListener {
    void onSpeechEnd();
    void onError(String err);
    void onTranscript(String text);
    void onFinish();
}
