package app.params;

import java.util.List;

import org.json.JSONArray;

public class RecognizeResult {
    private String message;
    private int status;
    private String result;

    public int getStatus() {
        return status;
    }

    public void setJsonItems(JSONArray results) {
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public void setCandidates(List<String> candidates) {
    }

    public String getMessage() {
        return message;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int count;

    public void setResult(String replyContent) {
        this.result = replyContent;
    }

    public String getResult() {
        return result;
    }

    public void setFlags(int sfCount) {
    }

    private String language;

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public int getCount() {
        return count;
    }
}
