/*
 * Events for an id-keyed audio session: state, volume, text results, raw 16-bit samples, pause and
 * resume.
 */
package app.speech.callback;

public interface PlaybackCallback {
    void onStateChanged(int id);
    void onVolumeChanged(int id, double volume);
    void onTextResult(int id, int code, String text, String details);
    void onAudioData(int id, short[] data);
    void onPause(int id);
    void onResume(int id);
}
