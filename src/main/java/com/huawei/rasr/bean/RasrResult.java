package com.huawei.rasr.bean;

/**
 * The text and confidence of one recognised segment.
 */
public class RasrResult {
    private String text;

    private double score;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
