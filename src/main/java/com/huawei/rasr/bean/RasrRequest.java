/*
 * Holds the settings for starting a streaming recognition session and serializes them into a JSON
 * START command. Defaults are set on the fields themselves, so either constructor yields a usable
 * request once audio format and property are set. Setters can override any value before
 * constructParams is called.
 */
package com.huawei.rasr.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RasrRequest {
    private static final int DEFAULT_HEAD_SILENCE_TIME = 10000;
    private static final int DEFAULT_TAIL_SILENCE_TIME = 500;
    private static final int DEFAULT_CONTINUE_SECONDS = 30;

    private String audioFormat;
    private String property;
    /**
     * These flags are strings rather than booleans, and the value "no" is sent as it stands.
     */
    private String addPunc = "no";
    private String intermediateResult = "no";
    private int vadHead = DEFAULT_HEAD_SILENCE_TIME;
    private int vadTail = DEFAULT_TAIL_SILENCE_TIME;
    private int maxSeconds = DEFAULT_CONTINUE_SECONDS;
    /**
     * Empty by default, so constructParams leaves vocabulary_id out unless a value is set.
     */
    private String vocabularyId = "";
    private List<String> userWords = new ArrayList<>();

    public RasrRequest() {
    }

    public RasrRequest(String audioFormat, String property) {
        this.audioFormat = audioFormat;
        this.property = property;
    }

    /**
     * Builds an object with "command" set to START and a nested "config" object. vocabulary_id and
     * user_words are added only when they are non-empty. Example: with the defaults and no user
     * words, the config carries add_punc "no", interim_results "no", vad_head 10000, vad_tail 500
     * and max_seconds 30.
     */
    public String constructParams() {
        JSONObject params = new JSONObject();
        params.put("command", "START");
        JSONObject config = new JSONObject();
        config.put("audio_format", getAudioFormat());
        config.put("property", getProperty());
        config.put("add_punc", getAddPunc());
        config.put("vad_head", getVadHead());
        config.put("vad_tail", getVadTail());
        config.put("max_seconds", getMaxSeconds());
        config.put("interim_results", getIntermediateResult());
        if (!TextUtils.isEmpty(getVocabularyId())) {
            config.put("vocabulary_id", getVocabularyId());
        }
        // setUserWords must not be given null, because this check dereferences the list.
        if (!userWords.isEmpty()) {
            config.put("user_words", userWords);
        }
        params.put("config", config);
        return params.toJSONString();
    }

    public String getAddPunc() {
        return addPunc;
    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public String getIntermediateResult() {
        return intermediateResult;
    }

    public int getMaxSeconds() {
        return maxSeconds;
    }

    public String getProperty() {
        return property;
    }

    /**
     * Returns the stored list itself, so words added to it appear in the next constructParams
     * call.
     */
    public List<String> getUserWords() {
        return userWords;
    }

    public int getVadHead() {
        return vadHead;
    }

    public int getVadTail() {
        return vadTail;
    }

    public String getVocabularyId() {
        return vocabularyId;
    }

    public void setAddPunc(String addPunc) {
        this.addPunc = addPunc;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setIntermediateResult(String intermediateResult) {
        this.intermediateResult = intermediateResult;
    }

    public void setMaxSeconds(int maxSeconds) {
        this.maxSeconds = maxSeconds;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * Keeps the caller's list rather than a copy.
     */
    public void setUserWords(List<String> userWords) {
        this.userWords = userWords;
    }

    public void setVadHead(int vadHead) {
        this.vadHead = vadHead;
    }

    public void setVadTail(int vadTail) {
        this.vadTail = vadTail;
    }

    public void setVocabularyId(String vocabularyId) {
        this.vocabularyId = vocabularyId;
    }
}
