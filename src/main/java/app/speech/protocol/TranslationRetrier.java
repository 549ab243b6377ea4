/*
 * Calls a TranslationService again at once after each failure until an attempt succeeds or
 * retryLimit attempts have failed, then reports once through the ModelCallback, passing flag on
 * unchanged.
 */
package app.speech.protocol;

import app.speech.callback.ModelCallback;

public class TranslationRetrier implements TranslationCallback {
    private final TranslationService service;
    private final int retryLimit;

    public TranslationRetrier(TranslationService translationService, int retryLimit) {
        this.service = translationService;
        this.retryLimit = retryLimit;
    }

    @Override
    public void deliver(TranslationService.TranslationRequest translationRequest, ModelCallback modelCallback, int protocolMode, boolean flag) {
        int attempts = 0;
        while (true) {
            TranslationService.TranslationResult translationResult = this.service.translate(translationRequest, protocolMode);
            if (translationResult.success) {
                modelCallback.onModelResult(translationRequest, translationResult.code, translationResult.text, flag);
                return;
            }
            attempts++;
            // With retryLimit 3, three failures give onModelFailure carrying the third result's
            // code, flags and error; a limit of 0 or 1 allows one attempt.
            if (attempts >= this.retryLimit) {
                modelCallback.onModelFailure(translationRequest, translationResult.code, translationResult.flags, translationResult.error, flag);
                return;
            }
        }
    }
}
