/*
 * Callbacks through which AsrClient delivers results, completion, speech end and errors.
 */
package speech.asr;

public interface AsrListener {
    void onComplete();

    void onError(String str);

    void onResult(AsrResponse asrResponse);

    void onSpeechEnd();
}
