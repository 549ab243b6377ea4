/*
 * A server reply that adds a payload of type T beside the inherited code and message.
 */
package com.elvator.push;

/**
 * 带数据的服务器返回：{"code":..,"msg":..,"object":..}
 */
public class DataResponse<T> extends ApiResponse {
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
