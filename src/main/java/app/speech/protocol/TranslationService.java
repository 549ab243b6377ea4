package app.speech.protocol;

public interface TranslationService {
    TranslationResult translate(TranslationRequest translationRequest, int i);

    public static class TranslationRequest {
        public final String content;
        /**
         * isFinal can change after construction, but content cannot.
         */
        public boolean isFinal;
        public int priority = 0;
        public long startTime = 0;
        public int attempt = 0;

        public TranslationRequest(String str, int i, long j, int i2, boolean z) {
            this.content = str;
            this.priority = i;
            this.startTime = j;
            this.attempt = i2;
            this.isFinal = z;
        }

        /**
         * This form leaves priority, startTime and attempt at 0, and str2 is not stored.
         */
        public TranslationRequest(String str, String str2, boolean z) {
            this.content = str;
            this.isFinal = z;
        }

        /**
         * Only content is printed. isFinal and the numeric fields are left out.
         */
        public String toString() {
            return "TranslationRequest{content='" + this.content + "'}";
        }
    }

    public static class TranslationResult {
        public int code;
        public Exception error;
        public int flags;
        public boolean success;
        public String text;

        public TranslationResult(boolean z, int i, int i2, Exception exc, String str) {
            this.success = z;
            this.code = i;
            this.flags = i2;
            this.error = exc;
            this.text = str;
        }
    }
}
