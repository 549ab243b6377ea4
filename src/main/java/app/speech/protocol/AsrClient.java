package app.speech.protocol;

import app.params.AudioChunk;

public interface AsrClient {
    int getPackageCountForDuration(long j);

    int getPackageSize();

    /**
     * Makes a single send attempt. Retrying is left to the caller, which passes the result fields
     * to its callbacks unchanged.
     */
    AsrResult sendPart(AudioChunk audioChunk);

    public static class AsrResult {
        public int code;
        public Exception error;
        public int flags;
        public boolean success;
        public String text;

        public AsrResult(boolean z, int i, int i2, Exception exc, String str) {
            this.success = z;
            this.code = i;
            this.flags = i2;
            this.error = exc;
            this.text = str;
        }
    }
}
