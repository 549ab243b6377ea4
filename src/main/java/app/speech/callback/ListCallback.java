/*
 * Receives id-keyed results of a recognition job: a response with text, word array, timing,
 * sub-responses and candidates, plus cancel, timeout, status-message, candidate and completion
 * events.
 */
package app.speech.callback;

import java.util.List;

import org.json.JSONArray;

import app.params.LongAsrResponse;

public interface ListCallback {
    void onResponse(int id, String text,  JSONArray words, long startTime, long endTime, long duration, List<LongAsrResponse> responses, boolean flag, List<String> candidates);
void onCancel(int id);
void onTimeout(int id, long startTime, long endTime);
void onMessage(int id, int statusCode, String message,String extra);
void onCandidates(int id, String data, long pos, long count, int index, List<String> candidates);
void onDone(int id);
}
