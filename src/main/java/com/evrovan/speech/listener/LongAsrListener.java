package com.evrovan.speech.listener;

import com.evrovan.speech.entity.LongAsrResponse;

import java.util.List;

import org.json.JSONArray;

/**
 * A pure listener interface for speech recognition.
 */
public interface LongAsrListener {
    /**
     * A new long ASR is just started.
     */
    void onLongAsrStart(int requestId, long startTimeMs, long maxDurationMs);


    /**
     * Partial result for one segment, bounded by startMs and endMs, with its confidence and
     * candidate texts.
     */
    void onLongAsrPartialResult(int requestId, String segmentId, long startMs, long endMs, int confidence, List<String> candidates);
    /**
     * Result for one segment; the raw data, the parsed responses and the punctuated text in
     * data_punc arrive together with isSorted.
     */
    void onLongAsrResult(int requestId, String segmentId, JSONArray data, long startMs, long endMs,
                         long inputDuration, List<LongAsrResponse> responses, boolean isSorted, List<String> data_punc);

    /**
     * The input is reported as silent.
     */
    void onLongAsrSilent(int requestId);

    /**
     * Recognition finished without a non-empty result.
     */
    void onLongAsrEndWithoutResult(int requestId);

    /**
     * An error happened; the message and the detail are passed along with the
     * error code.
     */
    void onLongAsrError(int requestId, int errorCode, String errorMessage, String detail);
}
