/*
 * Audio input that DefaultAudioSource starts, reads into byte or short arrays, stops and releases.
 */
package app.audio.source;

public interface AudioDataProvider {
    boolean isInitialized();

    int read(byte[] buffer, int offset, int length);

    int read(short[] buffer, int offset, int length);

    void release();

    void start();

    void stop();
}
