/*
 * Outcome of processing one AudioChunk: a full failure, or a partial failure or success, each of
 * which returns a boolean to the caller.
 */
package app.speech.callback;

import app.params.AudioChunk;

public interface TaskCallback {
    void onFailure(AudioChunk chunk, int index, int status, Exception error);
    boolean onPartialFailure(AudioChunk chunk, int index, int status, int code, Exception error);
    boolean onSuccess(AudioChunk chunk, int index, String text);
}
