/*
 * Holds the reply to a short-speech recognition: a status and message, a candidate count and a
 * content string, an optional doutuData string and hotword list, and a second count, wbest_amount,
 * with a raw org.json JSONArray. The nested CandidatesArray holds bg and ed strings and a
 * JSONArray str. Nothing in these classes fills or checks the fields. Each value stays null or
 * zero until its setter is called, and neither count is tied to the length of any list or array.
 */
package com.evrovan.speech.entity;

import java.util.List;

import org.json.JSONArray;

/**
 *
 * 短语音识别返回
 *
 */
public class ShortAsrCandidates {

    private int amount;
    private String content;
    private String doutuData;
    private List<String> hotwordinfo;
    private String message;
    private int status;
    private int wbest_amount;
    private JSONArray wbest_array;

    public int getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public String getDoutuData() {
        return doutuData;
    }

    public List<String> getHotwordinfo() {
        return hotwordinfo;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getWbest_amount() {
        return wbest_amount;
    }

    public JSONArray getWbest_array() {
        return wbest_array;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDoutuData(String doutuData) {
        this.doutuData = doutuData;
    }

    /**
     * Keeps the caller's list reference, so later changes made through that list show up here.
     */
    public void setHotwordinfo(List<String> hotwordinfo) {
        this.hotwordinfo = hotwordinfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWbest_amount(int wbest_amount) {
        this.wbest_amount = wbest_amount;
    }

    /**
     * Stores the JSONArray reference itself, so edits made to that array elsewhere are visible
     * through getWbest_array.
     */
    public void setWbest_array(JSONArray wbest_array) {
        this.wbest_array = wbest_array;
    }


    /**
     * Static nested class, so it can be created without an enclosing instance; no field of the
     * outer class has this type.
     */
    public static class CandidatesArray
    {
        private String bg;
        private String ed;
        private JSONArray str;

        public String getBg() {
            return bg;
        }

        public String getEd() {
            return ed;
        }

        public JSONArray getStr() {
            return str;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public void setEd(String ed) {
            this.ed = ed;
        }

        public void setStr(JSONArray str) {
            this.str = str;
        }
    }
}
