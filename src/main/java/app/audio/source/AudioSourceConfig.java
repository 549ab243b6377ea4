/*
 * Supplies buffer size, encoding, frames-per-millisecond rate and the input provider.
 */
package app.audio.source;

public interface AudioSourceConfig {
    int getBufferSize();

    int getEncoding();

    int getFramesPerMs();

    AudioDataProvider getProvider();
}
