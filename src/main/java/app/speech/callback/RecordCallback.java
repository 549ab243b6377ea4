/*
 * Receives id-keyed reports and recorded text with time, index and count; a separate method
 * carries the final flag.
 */
package app.speech.callback;

public interface RecordCallback {
    void onReport(int id, int mode, String message, String details);
    void onRecord(int id, String text, String extra, long time, int index, int count);
    void onRecordFinal(int id, String text, String extra, long time, int index, int count, boolean isFinal);
}
