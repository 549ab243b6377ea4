package app.speech.protocol;

import app.speech.callback.ModelCallback;

public interface TranslationCallback {
    /**
     * Implementations report the outcome through modelCallback and pass z along.
     */
    void deliver(TranslationService.TranslationRequest translationRequest, ModelCallback modelCallback, int i, boolean z);
}
