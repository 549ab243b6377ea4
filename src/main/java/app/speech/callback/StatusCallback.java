/*
 * Start and stop signals by status, plus id-keyed text results with a code.
 */
package app.speech.callback;

public interface StatusCallback {
    void onStart(int status);
    void onText(int id, int code, String result, String status);
    void onStop(int status);
}
