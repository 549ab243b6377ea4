/*
 * Plain holder for one voice-input record to be charged: the cloud record id and token, the model
 * number, and the duration.
 */
package com.elvator.intelligentpanel.bean;

public class VoiceInputDedeut {

    /**
     * 语音输入记录id
     */
    private String cloudId;
    /**
     * 语音输入记录 token
     */
    private String cloudToken;
    /**
     * Stored and returned as given; this class does not interpret the number.
     */
    private int model;
    /**
     * 语音输入时长
     */
    private int duration;

    public VoiceInputDedeut() {
    }

    /**
     * Arguments follow the field order: id, token, model, duration.
     */
    public VoiceInputDedeut(String cloudId, String cloudToken, int model, int duration) {
        this.cloudId = cloudId;
        this.cloudToken = cloudToken;
        this.model = model;
        this.duration = duration;
    }

    public String getCloudId() {
        return cloudId;
    }

    public String getCloudToken() {
        return cloudToken;
    }

    public int getDuration() {
        return duration;
    }

    public int getModel() {
        return model;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public void setCloudToken(String cloudToken) {
        this.cloudToken = cloudToken;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setModel(int model) {
        this.model = model;
    }
}
