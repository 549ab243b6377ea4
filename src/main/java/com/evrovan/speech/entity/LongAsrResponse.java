/*
 * Holds one long-speech recognition result: a frame range, a type code, the recognized text, a
 * token and begin and end offsets. All of these are set once in the constructor and only read
 * through getters. The class has no setters, but its fields are package-private, so other code in
 * this package can still change them.
 */
package com.evrovan.speech.entity;

// 长语音返回
public class LongAsrResponse {


    int bFrame;
    int eFrame;
    int type;
    String regResult;
    long token;
    long beginOffset;
    long endOffset;

    /**
     * Stores the frame and offset pairs exactly as given; nothing checks that a begin value comes
     * before its end value.
     */
    public LongAsrResponse(int bFrame,int eFrame,int type,String regResult,long token,long beginOffset,long endOffset){
        this.bFrame = bFrame;
        this.eFrame = eFrame;
        this.type = type;
        this.regResult = regResult;
        this.token = token;
        this.beginOffset = beginOffset;
        this.endOffset = endOffset;
    }

    public long getBeginOffset() {
        return beginOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public String getRegResult() {
        return regResult;
    }

    public long getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public int getbFrame() {
        return bFrame;
    }

    public int geteFrame() {
        return eFrame;
    }

    @Override
    public String toString() {
        // Lists every field and wraps regResult in single quotes, so a null result prints as
        // 'null'.
        return "LongAsrResponse{" +
                "bFrame=" + bFrame +
                ", eFrame=" + eFrame +
                ", type=" + type +
                ", regResult='" + regResult + '\'' +
                ", token=" + token +
                ", beginOffset=" + beginOffset +
                ", endOffset=" + endOffset +
                '}';
    }
}
