package com.vivo.speechsdk.api;

/** Stand-in for the vendor speech SDK (not served by any registry): result of ASREngine.init. */
public interface InitListener {
    void onSuccess();

    void onError(SpeechError error);
}
