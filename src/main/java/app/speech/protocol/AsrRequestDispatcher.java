/*
 * Declares the sentence-level sender that SentencesAsrExecutor calls from pool threads, reset
 * between sentences.
 */
package app.speech.protocol;

import app.params.AudioChunk;
import app.speech.callback.TaskCallback;

public interface AsrRequestDispatcher {
    int getPackageCountForDuration(long durationMs);

    int getPackageSize();

    void reset();

    void sendSentence(AudioChunk audioChunk, TaskCallback taskCallback);
}
