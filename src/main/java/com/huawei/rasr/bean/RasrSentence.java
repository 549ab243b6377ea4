/*
 * One recognized segment: whether it is final, its start and end times, and a nested result that
 * supplies its text and score.
 */
package com.huawei.rasr.bean;

public class RasrSentence {
    private boolean isFinal;

    private int startTime;

    private int endTime;

    private RasrResult result;

    public RasrSentence() {
    }

    public RasrSentence(boolean isFinal, int startTime, int endTime) {
        this.isFinal = isFinal;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public RasrResult getResult() {
        return result;
    }

    /**
     * Both this and getText delegate to the nested result. Without one, the score is 0 and the
     * text is null, which RasrResponse.getContent writes as the word "null".
     */
    public double getScore() {
        if (result != null) {
            return result.getScore();
        }
        return 0;
    }

    public int getStartTime() {
        return startTime;
    }

    public String getText() {
        if (result != null) {
            return result.getText();
        }
        return null;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    public void setResult(RasrResult result) {
        this.result = result;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
