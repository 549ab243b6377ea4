/*
 * Describes audio that is read from a file as an AudioSourceConfig, holding channel count, sample
 * rate, channel configuration, sample format and path. It fixes a buffer size once at
 * construction. Each getProvider call hands the same parameters to a new FileDataProvider, and the
 * remaining getters derive timing and sample width from the stored format.
 */
package app.speech.audio.file;

import android.media.AudioFormat;
import android.media.AudioRecord;

import app.audio.source.AudioDataProvider;
import app.audio.source.AudioSourceConfig;

import com.evrovan.speech.utils.Logger;

public class FileDataProviderFactory implements AudioSourceConfig {

    final int channels;
    final int sampleRate;
    final int channelConfig;
    final int audioFormat;
    final String filePath;
    final int bufferSize;

    public FileDataProviderFactory(String file) {
        // The defaults are 1 channel, 16000 Hz, channel config 16 (AudioFormat.CHANNEL_IN_MONO)
        // and format 2 (ENCODING_PCM_16BIT). Buffer size 0 makes the other constructor compute
        // one.
        this(1, 16000, 16, 2, 0, file);
    }

    public FileDataProviderFactory(int inChannel, int inSampleRate, int inChannelConfig, int inAudioFormat, int inBufferSize, String inFilePath) {
        this.channels = inChannel;
        this.sampleRate = inSampleRate;
        this.channelConfig = inChannelConfig;
        this.audioFormat = inAudioFormat;
        this.filePath = inFilePath;
        // A positive size is used unchanged; otherwise the larger of 5120 and AudioRecord's
        // minimum is used, which also covers getMinBufferSize returning a negative error code for
        // unsupported parameters.
        this.bufferSize = (inBufferSize <= 0 ?
                Math.max(5120, AudioRecord.getMinBufferSize(this.sampleRate, this.channelConfig, this.audioFormat))
                : inBufferSize);
    }

    @Override
    public int getBufferSize() {
        return this.bufferSize;
    }

    @Override
    public int getFramesPerMs() {
        // Integer division: 16000 Hz gives 16 samples per millisecond, while 44100 Hz gives 44 and
        // drops the fraction.
        return this.sampleRate / 1000;
    }

    @Override
    public AudioDataProvider getProvider() {
        Logger.debug("FileDataProviderFactory # create()");
        // No provider is cached, so every call opens a separate FileDataProvider.
        return new FileDataProvider(this.channels, this.sampleRate, this.channelConfig, this.audioFormat, this.bufferSize, this.filePath);
    }

    // Bytes per sample: 2 for 16-bit PCM, otherwise 1
    @Override
    public int getEncoding() {
        if (this.audioFormat != AudioFormat.ENCODING_PCM_16BIT) {
            return 1;
        }
        return 2;
    }
}
