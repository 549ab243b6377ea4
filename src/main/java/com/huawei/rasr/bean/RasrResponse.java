/*
 * Models one message from the streaming recognition service: its response type, recognized
 * segments, event, and error fields. getContent joins the segment texts into one string.
 * getErrorMsg replaces the server's error message with a local description when the code is in the
 * static table filled at class load.
 */
package com.huawei.rasr.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RasrResponse {
    private String traceId;

    private RespType resp_type;

    private List<RasrSentence> segments;

    private String reason;

    private EventType event;

    private String error_code;

    private String error_msg;

    /**
     * Shared by all instances, filled once by the static block at the end of the class, and only
     * read after that.
     */
    private static final Map<String, String> errorMap = new HashMap<>();

    public RasrResponse() {
    }

    public RasrResponse(String traceId, List<RasrSentence> segments) {
        this.traceId = traceId;
        this.segments = segments;
    }

    /**
     * Joins every segment's text in order with no separator. Example: segments "hello" and "world"
     * give "helloworld". Null segments give "", and a segment without a result adds the text
     * "null", because StringBuilder.append writes a null String that way.
     */
    public String getContent() {
        StringBuilder stringBuilder = new StringBuilder();
        if (segments != null) {
            for (RasrSentence segment : segments) {
                stringBuilder.append(segment.getText());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * A table entry takes precedence over the server's error_msg. An unknown or empty code falls
     * back to error_msg, which may be null.
     */
    public String getErrorMsg() {
        if (!TextUtils.isEmpty(error_code) && errorMap.containsKey(error_code)) {
            return errorMap.get(error_code);
        }
        return error_msg;
    }

    public String getError_code() {
        // SIS.0310 is reported as an empty code, while getErrorMsg still returns its table
        // message.
        if (TextUtils.equals("SIS.0310", error_code)) {
            return "";
        }
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public EventType getEvent() {
        return event;
    }

    public String getReason() {
        return reason;
    }

    public RespType getResp_type() {
        return resp_type;
    }

    public List<RasrSentence> getSegments() {
        return segments;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setEvent(EventType event) {
        this.event = event;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResp_type(RespType resp_type) {
        this.resp_type = resp_type;
    }

    public void setSegments(List<RasrSentence> segments) {
        this.segments = segments;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    static {
        // Codes not listed here keep the server's own message.
        errorMap.put("SIS.0001", "连接错误，如连接obs错误或者连接redis错误。");
        errorMap.put("SIS.0003", " token缺少用户信息或者委托已创建或者内部错误。");
        errorMap.put("SIS.0100", "服务内部错误。");
        errorMap.put("SIS.0101", "验证Token异常。");
        errorMap.put("SIS.0102", "鉴权信息缺失。");
        errorMap.put("SIS.0012", "请求体中字段缺失。");
        errorMap.put("SIS.0031", "请求参数不支持。");
        errorMap.put("SIS.0032", " 请求体中的json不正确。");
        errorMap.put("SIS.0022", "产品不可购买。");
        errorMap.put("SIS.0023", "产品购买失败。");
        errorMap.put("SIS.0024", "不允许更新限制。");
        errorMap.put("SIS.0301", "输入的audio_format参数不匹配模型。");
        errorMap.put("SIS.0302", "ASR内部服务异常。");
        errorMap.put("SIS.0303", "引擎连接失败。");
        errorMap.put("SIS.0304", "音频等待超时。");
        errorMap.put("SIS.0305", "引擎异常。");
        errorMap.put("SIS.0306", "语音识别异常。");
        errorMap.put("SIS.0307", "任务异常。");
        errorMap.put("SIS.0310", "您没有说话哦！");
    }
}
