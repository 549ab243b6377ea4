/*
 * Declares a translation backend that turns a request into a result, with both records; the int
 * argument is the protocol mode that TranslationRetrier passes on.
 */
package app.speech.protocol;

public interface TranslationService {
    TranslationResult translate(TranslationRequest translationRequest, int i);

    /**
     * content is fixed at construction; the other fields are public and can change.
     */
    public static class TranslationRequest {
        public final String content;
        public boolean isFinal;
        public int priority = 0;
        public long startTime = 0;
        public int attempt = 0;

        public TranslationRequest(String content, int priority, long startTime, int attempt, boolean isFinal) {
            this.content = content;
            this.priority = priority;
            this.startTime = startTime;
            this.attempt = attempt;
            this.isFinal = isFinal;
        }

        /**
         * This form leaves priority, startTime and attempt at 0, and id is not stored.
         */
        public TranslationRequest(String content, String id, boolean isFinal) {
            this.content = content;
            this.isFinal = isFinal;
        }

        /**
         * Only content is shown, so requests that differ in other fields print alike.
         */
        public String toString() {
            return "TranslationRequest{content='" + this.content + "'}";
        }
    }

    /**
     * In TranslationRetrier, success picks onModelResult, which gets text, or onModelFailure,
     * which gets code, flags and error.
     */
    public static class TranslationResult {
        public int code;
        public Exception error;
        public int flags;
        public boolean success;
        public String text;

        public TranslationResult(boolean success, int code, int flags, Exception error, String text) {
            this.success = success;
            this.code = code;
            this.flags = flags;
            this.error = error;
            this.text = text;
        }
    }
}
