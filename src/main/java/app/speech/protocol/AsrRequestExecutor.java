/*
 * Sends one audio part through an AsrClient, retries failures up to a limit and reports each
 * outcome to a TaskCallback. SentencesAsrExecutor calls sendSentence from several pool threads at
 * once, so the highest part number that has succeeded is kept under the object's lock. A failed
 * part whose number is below that mark is dropped with no callback. reset clears the mark and has
 * to run before a new sentence's parts are sent, since part numbers restart there.
 */
package app.speech.protocol;

import app.params.AudioChunk;
import app.speech.callback.TaskCallback;
import com.evrovan.speech.utils.Logger;

public class AsrRequestExecutor implements AsrRequestDispatcher {
    private final AsrClient client;
    /**
     * Highest part number that has succeeded since the last reset; 0 means none yet.
     */
    private int maxPartSeq = 0;
    /**
     * With retryLimit 1 or less, the first failure goes straight to onFailure.
     */
    private final int retryLimit;

    public AsrRequestExecutor(AsrClient client, int retryLimit) {
        this.client = client;
        this.retryLimit = retryLimit;
    }

    @Override
    public int getPackageSize() {
        return this.client.getPackageSize();
    }

    @Override
    public int getPackageCountForDuration(long durationMs) {
        return this.client.getPackageCountForDuration(durationMs);
    }

    @Override
    public void sendSentence(AudioChunk audioChunk, TaskCallback taskCallback) {
        Logger.debug("AsrRequestExecutor", "voiceSentence,PartSeq:" + audioChunk.getPartSeq() + "   SentenceID:" + audioChunk.getSentenceId());
        int attempts = 0;
        while (true) {
            AsrClient.AsrResult result = this.client.sendPart(audioChunk);
            synchronized (this) {
                if (result.success) {
                    this.maxPartSeq = Math.max(this.maxPartSeq, audioChunk.getPartSeq());
                } else if (this.maxPartSeq > audioChunk.getPartSeq()) {
                    // a later part has already succeeded, so this one is neither retried nor reported
                    Logger.debug("Follow result has reached! Pass retry and onFailure");
                    return;
                }
            }
            attempts++;
            // A false return from onSuccess sends the same part again, and a success also counts
            // as an attempt.
            if (result.success) {
                if (taskCallback.onSuccess(audioChunk, result.code, result.text)) {
                    return;
                }
                continue;
            }
            // With retryLimit 3, failures 1 and 2 go to onPartialFailure, and a true return there
            // stops retrying. The third failure goes to onFailure.
            if (attempts < this.retryLimit && !taskCallback.onPartialFailure(audioChunk, attempts, result.code, result.flags, result.error)) {
                continue;
            }
            taskCallback.onFailure(audioChunk, result.code, result.flags, result.error);
            return;
        }
    }

    @Override
    public void reset() {
        synchronized (this) {
            this.maxPartSeq = 0;
        }
    }
}
