/*
 * Id-keyed notifications carrying messages, durations in milliseconds, and payload objects with a
 * flag.
 */
package app.speech.callback;

public interface ValueCallback {
    void onNotify(int id, int mode, String message, String details);
    void onDuration(int id, long milliseconds);
    void onPayload(int id, Object data,  boolean flag);
}
