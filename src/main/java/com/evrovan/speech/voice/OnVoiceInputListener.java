/*
 * Callbacks for one voice input session: speech start and end, errors, volume, and partial and
 * final recognition text.
 */
package com.evrovan.speech.voice;

import java.util.List;

public interface OnVoiceInputListener {
    void onBeginSpeech();

    void onEndSpeech();

    void onError(String errMsg);

    void onVolumeChanged(float volume);

    void onRecognizeFinalResult(List<String> recognizeResult);

    void onRecognizePartialResult(String recognizeResult, boolean isShowByPartialUpdated);
}
