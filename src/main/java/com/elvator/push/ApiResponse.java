/*
 * A server reply carrying a status code and a message; the two-argument constructor sets both.
 */
package com.elvator.push;

/**
 * 服务器返回基类：状态码与消息（即 support.auth.ApiResponse，另有带参构造）
 */
public class ApiResponse extends com.elvator.support.auth.ApiResponse {

    public ApiResponse() {
    }

    public ApiResponse(int code, String msg) {
        setCode(code);
        setMsg(msg);
    }
}
