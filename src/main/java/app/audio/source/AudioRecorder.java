/*
 * Builds an audio source from a type code, then lets callers attach listeners, start capture on a
 * new thread, pause it or stop it. Type 0 builds a DefaultAudioSource from a RecordSourceConfig
 * wrapping the callback. Type 1 builds a FileAudioSource for the named file. Listeners receive
 * whatever the chosen source emits.
 */
package app.audio.source;

import app.speech.callback.PlaybackCallback;
import app.speech.audio.file.FileAudioSource;
import app.speech.audio.file.FileDataProviderFactory;

public class AudioRecorder {
    ObservableAudioSource source;
    int sourceType;

    public AudioRecorder(int sourceType, String fileName, PlaybackCallback callback) {
        this.sourceType = sourceType;
        // Type 0 uses only the callback and type 1 uses only the file name; any other code throws
        // before a source is created.
        if (sourceType == 0) {
            this.source = new DefaultAudioSource(new RecordSourceConfig(callback));
        } else if (sourceType != 1) {
            throw new IllegalArgumentException("unknown audio source type");
        } else {
            this.source = new FileAudioSource(new FileDataProviderFactory(fileName));
        }
    }

    public void stop() {
        this.source.stop();
    }

    public void addListener(AudioSourceListener listener) {
        ObservableAudioSource observableAudioSource = this.source;
        if (observableAudioSource != null) {
            observableAudioSource.addListener(listener);
        }
    }

    /**
     * Passing true starts a new thread running the source on every call; passing false only asks
     * the source to pause.
     */
    public void setRecording(boolean recording) {
        if (recording) {
            int i = this.sourceType;
            Thread thread;
            if (i == 0) {
                thread = new Thread((DefaultAudioSource) this.source);
            } else if (i == 1) {
                thread = new Thread((FileAudioSource) this.source);
            } else {
                return;
            }
            thread.start();
            return;
        }
        this.source.pause();
    }

    public void removeListener(AudioSourceListener listener) {
        ObservableAudioSource observableAudioSource = this.source;
        if (observableAudioSource != null) {
            observableAudioSource.removeListener(listener);
        }
    }
}
