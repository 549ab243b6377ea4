/*
 * Turns the JSON text of a recognition reply into one of two result objects. The content and
 * hotwords arrays are first read into string lists, and the wbest flag then decides the target. A
 * RecognizeResult keeps the raw wbest array and puts the hotwords into its candidates. A
 * RecognizeResponse keeps the full content list and puts the hotwords into its extras.
 */
package com.evrovan.speech.utils;

import app.params.RecognizeResponse;
import app.params.RecognizeResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the short recognition reply: {status (0 none, 1 partial, 2 final), amount, message,
 * content: [n-best], doutu, hotwords: [...], wbest: [...]}.
 */
public class AsrResponseParser {

    /** A RecognizeResult when wbest is set, else a RecognizeResponse; null for no JSON object. */
    public static Object parseAsrResponse(String json, boolean wbest) {
        // Whitespace-only text counts as empty and returns null before any parsing.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        JSONObject obj;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            // The error reaches the log only while Logger is enabled; the caller sees nothing but
            // null.
            Logger.error("AsrResponseParser", "bad reply: " + e.getMessage());
            return null;
        }
        List<String> content = strings(obj.optJSONArray("content"));
        List<String> hotwords = strings(obj.optJSONArray("hotwords"));
        // isNull is true for a missing key as well as a JSON null, so either case stays a Java
        // null rather than becoming a string.
        String doutu = obj.isNull("doutu") ? null : obj.optString("doutu");
        if (wbest) {
            // RecognizeResult keeps only the first candidate, as its text.
            RecognizeResult result = new RecognizeResult();
            result.setStatus(obj.optInt("status"));
            result.setText(content.isEmpty() ? null : content.get(0));
            result.setAmount(obj.optInt("amount"));
            result.setDouTuData(doutu);
            result.setMessage(obj.optString("message"));
            result.setCandidates(hotwords);
            JSONArray wbestArray = obj.optJSONArray("wbest");
            result.setJsonItems(wbestArray);
            // Flags carries the number of wbest entries, so an array of three gives 3, and a
            // missing array gives 0.
            result.setFlags(wbestArray == null ? 0 : wbestArray.length());
            return result;
        }
        RecognizeResponse response = new RecognizeResponse();
        response.setStatus(obj.optInt("status"));
        response.setAmount(obj.optInt("amount"));
        response.setMessage(obj.optString("message"));
        response.setContent(content);
        response.setDouTuData(doutu);
        response.setExtras(hotwords);
        return response;
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optString renders each entry as text, so ["a", 5] gives "a" and "5"; a missing
                // array gives an empty list, never null.
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
