/*
 * Holds one response message as plain mutable fields with matching get and set methods and no
 * validation or other logic.
 */
package com.solvatia.asr.bean;

public class QwenResponce {

    /**
     * Defaults to 0, so an index that was never set cannot be told apart from an explicit zero.
     */
    public int content_index;

    /**
     * This and the other String fields stay null until assigned.
     */
    public String event_id;

    public String language;

    public String neutral;

    public String stash;

    public String text;

    public String transcript;

    public String type;

    /**
     * Fields are public, so these accessors are not the only way values are read or written; the
     * accessor names keep the snake_case of the fields.
     */
    public int getContent_index() {
        return this.content_index;
    }

    public void setContent_index(int content_index) {
        this.content_index = content_index;
    }

    public String getEvent_id() {
        return this.event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getNeutral() {
        return this.neutral;
    }

    public void setNeutral(String neutral) {
        this.neutral = neutral;
    }

    public String getStash() {
        return this.stash;
    }

    public void setStash(String stash) {
        this.stash = stash;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTranscript() {
        return this.transcript;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
