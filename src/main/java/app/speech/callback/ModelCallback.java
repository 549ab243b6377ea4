/*
 * Reports the outcome of a TranslationRequest, either a string result or a failure with a code and
 * an exception, both tagged by type.
 */
package app.speech.callback;

import app.speech.protocol.TranslationService.TranslationRequest;

public interface ModelCallback {
    void onModelResult(TranslationRequest request, int type, String result, boolean flag);
    void onModelFailure(TranslationRequest request, int type, int code, Exception e, boolean flag);
}
