/*
 * Mutable result of a recognition call, filled through setters with a status, message, candidate
 * amount, content list, an extra data string and an extras list. Only content, extras, status and
 * the data string have getters; message and amount appear only in toString.
 */
package app.params;

import java.util.List;

public class RecognizeResponse {
    private String message;
    private int status;
    private int amount;
    private List<String> content;
    private String douTuData;
    private List<String> extras;

    public List<String> getContent() {
        return content;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDouTuData(String douTuData) {
        this.douTuData = douTuData;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public String getDouTuData() {
        return douTuData;
    }

    public void setExtras(List<String> extras) {
        this.extras = extras;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getExtras() {
        return extras;
    }

    public int getStatus() {
        return status;
    }


    @Override
    public String toString() {
        // Only the first content entry is printed. A null or empty list prints content:null
        // instead, so get is never called on an empty list.
        if (content != null && content.size() > 0) {
            return "status:" + status  + " message:" + message + " amount:" + amount + " content[0]:" +content.get(0)+ " douTuData:" + douTuData;
        } else {
            return "status:" + status  + " message:" + message + " amount:" + amount + " content:" +null+ " douTuData:" + douTuData;

        }
    }
}
