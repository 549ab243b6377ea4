/*
 * Declares the client that sends one audio part for recognition and reports package sizing, plus
 * the result record that sendPart returns.
 */
package app.speech.protocol;

import app.params.AudioChunk;

public interface AsrClient {
    int getPackageCountForDuration(long durationMs);

    int getPackageSize();

    AsrResult sendPart(AudioChunk audioChunk);

    /**
     * In AsrRequestExecutor, success picks the path; code, flags and error go to the failure
     * callbacks.
     */
    public static class AsrResult {
        public int code;
        public Exception error;
        public int flags;
        public boolean success;
        public String text;

        public AsrResult(boolean success, int code, int flags, Exception error, String text) {
            this.success = success;
            this.code = code;
            this.flags = flags;
            this.error = error;
            this.text = text;
        }
    }
}
