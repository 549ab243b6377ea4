package com.elvator.support.auth;

/**
 * The envelope of the cloud servers' JSON answers: {"code":200,"msg":"..."}.
 */
public class ApiResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
