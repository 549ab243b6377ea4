package app.speech.audio.file;

import app.audio.source.AudioSourceConfig;
import app.audio.source.DefaultAudioSource;

/** The capture loop of DefaultAudioSource over audio read from a file (FileDataProviderFactory). */
public class FileAudioSource extends DefaultAudioSource {

    public FileAudioSource(AudioSourceConfig config) {
        super(config);
    }
}
