/*
 * Callbacks for one recognition session: start, volume, partial or final text, candidates, end and
 * errors.
 */
package app.speech;

import java.util.List;

public interface SpeechListener {
    void onStart();
    void onProgress(float volume);
    void onResult(String text, boolean isFinal);
    void onCandidates(List<String> candidates);
    void onEnd();
    void onError(String error);
}
