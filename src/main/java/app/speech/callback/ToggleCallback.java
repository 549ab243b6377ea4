/*
 * Id-keyed begin and toggle events, plus typed update and finish notifications that carry text and
 * details.
 */
package app.speech.callback;

public interface ToggleCallback {
    void onBegin(int id);
    void onUpdate(int type, int mode, String text, String details);
    void onFinish(int type, int mode, String text, String details);
    void onToggle(int id,  boolean flag);
}
