package com.vivo.speechsdk.asr.api;

import android.os.Bundle;

import com.vivo.speechsdk.api.SpeechError;

/** Stand-in for the vendor speech SDK's recognition callbacks. onResult type 1 carries text. */
public interface IRecognizerListener {
    void onResult(int type, String json);

    void onEnd();

    void onError(SpeechError error);

    void onVolumeChanged(int volume, byte[] data);

    void onSpeechStart();

    void onSpeechEnd();

    void onRecordStart();

    void onRecordEnd();

    void onEvent(int event, Bundle params);
}
