/*
 * Callbacks that ObservableAudioSource fires for audio chunks, loop endings or errors, text
 * messages and state changes.
 */
package app.audio.source;

public interface AudioSourceListener {
    void onData(AudioSourceControl source, Object data, long seq, long startPos, int flag);

    void onError(AudioSourceControl source, int errorCode, Exception exception, long position);

    void onMessage(int msgType, String msg);

    void onStateChanged(AudioSourceControl source);
}
