/*
 * Holds one log entry as four strings: a level, a tag, the message text and an insert time. All
 * four are set in the constructor and can be replaced through setters. insertTime is plain text,
 * so no date format is enforced here.
 */
package com.evrovan.speech.entity;

public class SpeechLog {
    private String level;
    private String tag;
    private String log;
    private String insertTime;

    /**
     * Assigns the arguments as given; null values are stored unchanged.
     */
    public SpeechLog(String level, String tag, String log, String insertTime) {
        this.level = level;
        this.tag = tag;
        this.log = log;
        this.insertTime = insertTime;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getLevel() {
        return level;
    }

    public String getLog() {
        return log;
    }

    public String getTag() {
        return tag;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
