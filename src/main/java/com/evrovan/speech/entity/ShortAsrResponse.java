/*
 * Holds a short-speech recognition result: a status, a message, a count, a list of content
 * strings, an optional douTuData string and a hotword list. Here content is a List, whereas
 * ShortAsrCandidates keeps a single content string. amount is stored separately and is never
 * compared with the size of content.
 */
package com.evrovan.speech.entity;

import java.util.List;

/**
 *
 *      短语音识别
 */
public class ShortAsrResponse {


    private int status;
    private String message;
    private int amount;
    private List<String> content;
    private String douTuData;// 表情包
    private List<String> hotwordinfo;

    public int getAmount() {
        return amount;
    }

    public List<String> getContent() {
        return content;
    }

    public String getDouTuData() {
        return douTuData;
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

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setDouTuData(String douTuData) {
        this.douTuData = douTuData;
    }

    public void setHotwordinfo(List<String> hotwordinfo) {
        this.hotwordinfo = hotwordinfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints only the first content entry. A null or empty list takes the second branch, so a
        // fresh object prints "status:0 message:null amount:0 content:null douTuData:null".
        if(content!=null&&content.size()>0)
            return "status:"+status+" message:"+message+" amount:"+amount+" content[0]:"+content.get(0)+" douTuData:"+douTuData;
        return "status:"+status+" message:"+message+" amount:"+amount+" content:"+null+" douTuData:"+douTuData;
    }
}
