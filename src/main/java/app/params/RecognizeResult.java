/*
 * Mutable holder for a parsed recognition result: text, amount, status, message and an extra data
 * string. Each of these is written by a setter and read back by a getter.
 */
package app.params;

import java.util.List;

import org.json.JSONArray;

public class RecognizeResult {
    private String text;
    private int amount;
    private String douTuData;

    public int getAmount() {
        return amount;
    }

    public void setJsonItems(JSONArray results) {
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCandidates(List<String> candidates) {
    }

    public String getText() {
        return text;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Although declared between methods, status and message are ordinary instance fields that stay
     * 0 and null until their setters run.
     */
    private int status;

    public void setDouTuData(String douTuData) {
        this.douTuData = douTuData;
    }

    public String getDouTuData() {
        return douTuData;
    }

    public void setFlags(int sfCount) {
    }

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
