package app.speech.protocol;

import app.speech.callback.ModelCallback;

public interface TranslationCallback {
    /**
     * Implementations report the outcome through modelCallback and pass flag along.
     */
    void deliver(TranslationService.TranslationRequest translationRequest, ModelCallback modelCallback, int protocolMode, boolean flag);
}
