/*
 * Account and endpoint settings for the speech service. The five-argument constructor derives both
 * the websocket service endpoint and the token endpoint from the region. The seven-argument
 * constructor takes both endpoints as given.
 */
package com.huawei.rasr.bean;

public class UserInfo {
    private String userName;
    private String password;
    private String domainName;
    private String serviceRegion;
    private String projectId;
    private String serviceEndpoint;
    private String tokenEndpoint;

    public UserInfo(String userName, String password, String domainName, String serviceRegion, String projectId) {
        this.userName = userName;
        this.password = password;
        this.domainName = domainName;
        this.serviceRegion = serviceRegion;
        this.projectId = projectId;
        this.serviceEndpoint = "wss://sis-ext." + serviceRegion + ".myhuaweicloud.com";
        this.tokenEndpoint = "https://iam." + serviceRegion + ".myhuaweicloud.com";
    }

    public UserInfo(String userName, String password, String domainName, String serviceRegion, String projectId, String serviceEndpoint, String tokenEndpoint) {
        this.userName = userName;
        this.password = password;
        this.domainName = domainName;
        this.serviceRegion = serviceRegion;
        this.projectId = projectId;
        this.serviceEndpoint = serviceEndpoint;
        this.tokenEndpoint = tokenEndpoint;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getPassword() {
        return password;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getServiceEndpoint() {
        return serviceEndpoint;
    }

    public String getServiceRegion() {
        return serviceRegion;
    }

    public String getTokenEndpoint() {
        return tokenEndpoint;
    }

    /**
     * Builds the short-audio websocket address from the region and project id on the same host the
     * five-argument constructor derives, without reading serviceEndpoint. A custom endpoint passed
     * to the seven-argument constructor therefore does not change this URL. Example: region R and
     * project P give R's host followed by /v1/P/asr/short-audio.
     */
    public String getUrl() {
        return "wss://sis-ext." + serviceRegion + ".myhuaweicloud.com" + "/" + "v1" + "/" + projectId + "/" + "asr/short-audio";
    }

    public String getUserName() {
        return userName;
    }
}
