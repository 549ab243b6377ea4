package app.speech.protocol;

import app.params.AudioChunk;
import app.speech.callback.TaskCallback;
import com.evrovan.speech.utils.Logger;

/**
 * Sends one chunk per sendSentence call and retries failures. maxPartSeq is the highest part
 * number that has succeeded since the last reset.
 */
public class AsrRequestExecutor implements AsrRequestDispatcher {
    private final AsrClient client;
    private int maxPartSeq = 0;
    private final int retryLimit;

    public AsrRequestExecutor(AsrClient client, int i) {
        this.client = client;
        this.retryLimit = i;
    }

    @Override
    public int getPackageSize() {
        return this.client.getPackageSize();
    }

    @Override
    public int getPackageCountForDuration(long j) {
        return this.client.getPackageCountForDuration(j);
    }

    @Override
    public void sendSentence(AudioChunk audioChunk, TaskCallback taskCallback) {
        Logger.debug("AsrRequestExecutor", "voiceSentence,PartSeq:" + audioChunk.getPartSeq() + "   SentenceID:" + audioChunk.getSentenceId());
        int i = 0;
        while (true) {
            AsrClient.AsrResult sendPart = this.client.sendPart(audioChunk);
            boolean z = sendPart.success;
            int i2 = sendPart.code;
            int i3 = sendPart.flags;
            Exception exc = sendPart.error;
            String str = sendPart.text;
            // Parts of one sentence are sent from several pool threads at once, so maxPartSeq is
            // read and updated under this lock.
            synchronized (this) {
                if (z) {
                    this.maxPartSeq = Math.max(this.maxPartSeq, audioChunk.getPartSeq());
                } else if (this.maxPartSeq > audioChunk.getPartSeq()) {
                    // a later part has already succeeded, so this one is neither retried nor reported
                    Logger.debug("Follow result has reached! Pass retry and onFailure");
                    return;
                }
            }
            i++;
            if (z) {
                // A false return sends the same chunk again.
                if (taskCallback.onSuccess(audioChunk, i2, str)) {
                    return;
                }
                continue;
            }
            // i counts attempts. With retryLimit 3, failures 1 and 2 go to onPartialFailure, and a
            // true return there stops retrying. The third failure goes to onFailure.
            if (i < this.retryLimit && !taskCallback.onPartialFailure(audioChunk, i, i2, i3, exc)) {
                continue;
            }
            taskCallback.onFailure(audioChunk, i2, i3, exc);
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
