/*
 * Supplies the microphone as an audio source. The config reports buffer size, encoding and samples
 * per millisecond, and each getProvider call opens a fresh AudioRecord wrapped in a MicProvider.
 * The provider's start, stop and release check a recording flag and report each change to the
 * shared PlaybackCallback, tagged with the session id captured when the provider was made.
 */
package app.audio.source;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.speech.asr.SpeechConfig;
import app.speech.callback.PlaybackCallback;

/**
 * The microphone: 16 kHz mono 16-bit PCM through AudioRecord. The callback hears when recording
 * starts (onStateChanged), when it ends (onResume) and when the recorder is released (onPause),
 * each with the id of the session that opened the recorder.
 */
public class RecordSourceConfig implements AudioSourceConfig {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    private final PlaybackCallback callback;
    private final int bufferSize;

    public RecordSourceConfig(PlaybackCallback callback) {
        this.callback = callback;
        // getMinBufferSize returns a negative error code for unsupported parameters, so max covers
        // that case too; 5120 bytes is 2560 samples, which is 160 ms at 16 kHz 16-bit mono.
        this.bufferSize = Math.max(5120, AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, FORMAT));
    }

    @Override
    public int getBufferSize() {
        return bufferSize;
    }

    @Override
    public int getEncoding() {
        return FORMAT;
    }

    @Override
    public int getFramesPerMs() {
        // 16000 / 1000 gives 16 samples per millisecond.
        return SAMPLE_RATE / 1000;
    }

    @Override
    public AudioDataProvider getProvider() {
        // SpeechConfig.engineId is read here, so a later change to it does not alter the id this
        // provider reports.
        return new MicProvider(new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, FORMAT, bufferSize),
                SpeechConfig.engineId);
    }

    private class MicProvider implements AudioDataProvider {
        private final AudioRecord record;
        private final int sessionId;
        private boolean recording;

        MicProvider(AudioRecord record, int sessionId) {
            this.record = record;
            this.sessionId = sessionId;
        }

        @Override
        public boolean isInitialized() {
            return record.getState() == AudioRecord.STATE_INITIALIZED;
        }

        @Override
        public void start() {
            if (recording) {
                return;
            }
            record.startRecording();
            // When the recorder did not enter the recording state, the flag stays false and no
            // callback fires, so a later start tries again.
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IllegalStateException("microphone is busy");
            }
            recording = true;
            if (callback != null) {
                callback.onStateChanged(sessionId);
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int length) {
            return record.read(buffer, offset, length);
        }

        @Override
        public int read(short[] buffer, int offset, int length) {
            return record.read(buffer, offset, length);
        }

        @Override
        public void stop() {
            if (!recording) {
                return;
            }
            recording = false;
            record.stop();
            if (callback != null) {
                callback.onResume(sessionId);
            }
        }

        @Override
        public void release() {
            // Stopping first means a running recording reports onResume before onPause, and the
            // recorder is stopped before it is released.
            stop();
            record.release();
            if (callback != null) {
                callback.onPause(sessionId);
            }
        }
    }
}
