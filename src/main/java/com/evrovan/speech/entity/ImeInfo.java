/*
 * Carries the input-method context: a version string, the host application name, two integer codes
 * for the host's input and action types, and the fr, passportid and userKey strings. The three
 * constructors chain, and each longer one adds one field to the shorter one it calls. passportid
 * and userKey therefore stay null unless a longer constructor or their setters are used. Every
 * field can be replaced later through its setter.
 */
package com.evrovan.speech.entity;

public class ImeInfo {

    private String imeVersion;
    private String hostAppName;
    private int hostAppInputType;
    private int hostAppActionType;
    private String fr;
    private String passportid;
    private String userKey;

    public ImeInfo(String imeVersion, String hostAppName, int hostAppInputType, int hostAppActionType, String fr){
        this.imeVersion = imeVersion;
        this.hostAppName = hostAppName;
        this.hostAppInputType = hostAppInputType;
        this.hostAppActionType = hostAppActionType;
        this.fr = fr;
    }

    /**
     * Assigns the first five fields through the five-argument constructor, then sets only
     * passportid; userKey remains null.
     */
    public ImeInfo(String imeVersion, String hostAppName, int hostAppInputType, int hostAppActionType, String fr, String passportid){
        this(imeVersion,hostAppName,hostAppInputType,hostAppActionType,fr);
        this.passportid = passportid;
    }

    /**
     * Builds on the six-argument form, so all seven fields are assigned in one call.
     */
    public ImeInfo(String imeVersion, String hostAppName, int hostAppInputType, int hostAppActionType, String fr, String passportid, String userKey){
        this(imeVersion,hostAppName,hostAppInputType,hostAppActionType,fr,passportid);
        this.userKey = userKey;
    }

    public String getFr() {
        return fr;
    }

    public int getHostAppActionType() {
        return hostAppActionType;
    }

    public int getHostAppInputType() {
        return hostAppInputType;
    }

    public String getHostAppName() {
        return hostAppName;
    }

    public String getImeVersion() {
        return imeVersion;
    }

    public String getPassportid() {
        return passportid;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public void setHostAppActionType(int hostAppActionType) {
        this.hostAppActionType = hostAppActionType;
    }

    public void setHostAppInputType(int hostAppInputType) {
        this.hostAppInputType = hostAppInputType;
    }

    public void setHostAppName(String hostAppName) {
        this.hostAppName = hostAppName;
    }

    public void setImeVersion(String imeVersion) {
        this.imeVersion = imeVersion;
    }

    public void setPassportid(String passportid) {
        this.passportid = passportid;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
