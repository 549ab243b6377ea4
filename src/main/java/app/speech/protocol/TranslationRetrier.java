package app.speech.protocol;

import app.speech.callback.ModelCallback;

/**
 * Calls the service until it succeeds or retryLimit attempts are used, with no pause between
 * attempts. request.attempt is not updated.
 */
public class TranslationRetrier implements TranslationCallback {
    private final TranslationService service;
    private final int retryLimit;

    public TranslationRetrier(TranslationService translationService, int i) {
        this.service = translationService;
        this.retryLimit = i;
    }

    @Override
    public void deliver(TranslationService.TranslationRequest translationRequest, ModelCallback modelCallback, int i, boolean z) {
        int i2 = 0;
        while (true) {
            TranslationService.TranslationResult translationResult = this.service.translate(translationRequest, i);
            boolean z2 = translationResult.success;
            int i3 = translationResult.code;
            int i4 = translationResult.flags;
            Exception exc = translationResult.error;
            String str = translationResult.text;
            if (z2) {
                modelCallback.onModelResult(translationRequest, i3, str, z);
                return;
            }
            i2++;
            // retryLimit counts all attempts, so 3 means at most three translate calls. A limit of
            // 1 or less means one call. The last failure's code, flags and error are the ones
            // reported.
            if (i2 >= this.retryLimit) {
                modelCallback.onModelFailure(translationRequest, i3, i4, exc, z);
                return;
            }
        }
    }
}
