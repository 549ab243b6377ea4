/*
 * Groups four string values for a token request: an app id, an app key, exp and a device uuid. exp
 * is a String, so it keeps whatever format the caller passes. Each field can be replaced through
 * its setter after construction.
 */
package com.evrovan.speech.entity;

public class TokenRequestEntity {

    private String appId;
    private String appkey;
    private String exp;
    private String uuid;

    public TokenRequestEntity(String appId, String appkey, String exp, String uuid) {
        this.appId = appId;
        this.appkey = appkey;
        this.exp = exp;
        this.uuid = uuid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getExp() {
        return exp;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
