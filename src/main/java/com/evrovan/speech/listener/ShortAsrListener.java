package com.evrovan.speech.listener;

/**
 * A pure listener interface for speech recognition.
 */
public interface ShortAsrListener {
    void onShortAsrStart(int requestId, long inputMs);
    /**
     * The result is untyped; isPartial separates interim results from final ones.
     */
    void onShortAsrResult(int requestId, Object obj, boolean isPartial);
    void onShortAsrError(int requestId, int errorCode, String errorMessage, String detail);
}
