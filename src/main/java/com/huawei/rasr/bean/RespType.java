/*
 * Kinds of message the recognition service sends, read through RasrResponse.getResp_type.
 */
package com.huawei.rasr.bean;

public enum RespType {
    START,
    RESULT,
    EVENT,
    ERROR,
    FATAL_ERROR,
    END
}
