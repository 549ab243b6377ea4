package com.evrovan.speech.listener;

/**
 * A pure listener interface for speech recognition.
 */
public interface ButterflyListener {
    /**
     * Initialization finished.
     */
    void onButterflyInitFinished(int requestId);

    /**
     * A batch recognition has ended.
     */
    void onButterflyBatchEnd(int requestId);

    /**
     * Recognition result is available.
     */
    void onButterflyResult(int speechId, String data, int isFinal);

    /**
     * A speech segment finished.
     */
    void onButterflySpeechEnd(int speechId, int durationMs);

    /**
     * An error happened; the message and the detail are passed along with the
     * error code.
     */
    void onButterflyError(int requestId, int errorCode, String errorMessage, String detail);
}
