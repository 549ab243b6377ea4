/*
 * Process-wide entry point for voice recognition that wraps a single VoiceInputCore;
 * startVoiceInput installs the listener, then prepares and starts recognition, while stop and
 * destroy forward straight to the engine.
 */
package com.evrovan.speech.voice;

import android.content.Context;

import com.evrovan.speech.module.voiceinput.VoiceInputCore;

/**
 * 语音识别API
 */
public class VoiceInputRecognitionManager {

    private final VoiceInputCore engine;
    private static volatile VoiceInputRecognitionManager instance;

    private VoiceInputRecognitionManager(Context context) {
        engine = new VoiceInputCore(context);
    }

    /**
     * Double-checked locking on the volatile field builds the manager once, so the engine keeps
     * the first context and a context passed on later calls is ignored.
     */
    public static VoiceInputRecognitionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceInputRecognitionManager.class) {
                if (instance == null) {
                    instance = new VoiceInputRecognitionManager(context);
                }
            }
        }
        return instance;
    }

    public void destroyVoiceInput() {
        engine.destroy();
    }

    public void startVoiceInput(OnVoiceInputListener listener) {
        if (engine != null) {
            // The listener is set before prepare and start, so callbacks from the new session go
            // to the new listener.
            engine.setVoiceInputListener(listener);
            engine.prepareRecognition();
            engine.startRecognition();
        }
    }

    public void stopVoiceInput() {
        engine.stopRecognition();
    }
}
