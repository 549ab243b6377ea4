/*
 * Process-wide holder of a single SettingsRecordConfig recognizer, built from the first caller's
 * context; startWithListener begins a session and stop cancels it.
 */
package app.speech;

import android.content.Context;

import app.voice.settings.SettingsRecordConfig;
import app.voice.settings.SpeechRecognizerBase;

public class SpeechManager {
    private final SettingsRecordConfig engine;
    private static volatile SpeechManager instance;

    private SpeechManager(Context context) {
        engine = new SettingsRecordConfig(context);
    }

    public static SpeechManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SpeechManager.class) {
                if (instance == null) {
                    instance = new SpeechManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Releases the running session's engine. The keyboard calls it after stop() when voice input
     * ends or restarts; a new session begins with startWithListener.
     */
    public void start() {
        engine.release();
    }

    public void startWithListener(SpeechListener listener) {
        SpeechRecognizerBase engine = this.engine;
        if (engine != null) {
            // The listener is attached before the config is created and recognition starts, so it
            // receives events from the very start.
            engine.setResultListener(listener);
            engine.createConfig();
            engine.startRecognition();
        }
    }

    public void stop() {
        engine.cancelEngine();
    }
}
