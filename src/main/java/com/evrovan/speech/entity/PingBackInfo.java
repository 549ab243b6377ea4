/*
 * Collects the statistics for one speech interaction: timings, the device and network, the user's
 * click, swipe and slide choices, an error code, the recognized text and a package name. Every
 * setter returns this, and reset relies on that to restore all fields in one chained expression.
 * An object from the no-argument constructor holds Java defaults (zeros and nulls) until reset
 * runs. Callers that need the initial values must therefore call reset first.
 */
package com.evrovan.speech.entity;

/**
 * 打点数据
 *
 */
public class PingBackInfo {
    private long startTime;
    private long vadDetectVoiceTime;
    private String uuid;
    private int preInterval;
    private int sufInterval;
    private String netType;
    /**
     * 1：点击一次
     * 0：未点击
     * 2：进入点击
     */
    private int click;
    /**
     * 0：点击；
     * 1：滑动；
     * 2：缺省值
     */
    private int chosen;
    private int error;
    private String cmd;
    /**
     * reset sets this to 1059 each time it runs, so any other version must be set after reset.
     */
    private int sdkVersion;
    private String text;
    private int area;
    private long respStart;
    private long respEnd;
    private long sufStart;
    private long sufEnd;
    private int preClick;
    /**
     * 0 未上滑检测
     * 1 无上滑
     * 2 上滑
     */
    private int slidingup;
    private long ctime;
    private String pname;

    /**
     * Leaves strings null and numbers zero. By the field comments, chosen 0 then reads as a click
     * and click 0 as not clicked, so call reset before recording anything.
     */
    public PingBackInfo(){

    }

    /**
     * 零值化 与重置值
     */
    public void reset(){
        // -1 marks unset values for preInterval, sufInterval, click, error, area, respStart and
        // respEnd, following the click comment's initial value of -1. startTime,
        // vadDetectVoiceTime, sufStart, sufEnd, preClick, slidingup and ctime go back to 0, and
        // strings become empty. chosen becomes -2, a value outside its documented 0/1/2 codes, so
        // it differs both from 0 (click) and from the default 2. slidingup 0 means not yet
        // checked.
        this.setCmd("speechstatistics")//指令
                .setStartTime(0)//音频采集开始时间
                .setVadDetectVoiceTime(0)
                .setUuid("")//设备号
                .setPreInterval(-1)//点击语音到出现设置的时间间隔
                .setSufInterval(-1)//出现设置窗到返回结果时间间隔
                .setNetType("")//网络类型

                .setClick(-1)//是否点击，值为点击时的点击个数（进入倒计时后为2），初始值为-1
                .setChosen(-2)//选择行为。0：点击；1：滑动；2：缺省值
                .setError(-1)//错误码

                .setSdkVersion(1059)//版本号
                .setText("")
                .setArea((int)-1)
                .setRespStart(-1)
                .setRespEnd(-1)
                .setSufStart(0)
                .setSufEnd(0)

                .setPreClick(0)//倒计时内是否点击；
                .setSlidingup(0)    //上滑

                .setCtime(0)
                .setPname("")
        ;
    }


    public int getArea() {
        return area;
    }

    public int getChosen() {
        return chosen;
    }

    public int getClick() {
        return click;
    }

    public String getCmd() {
        return cmd;
    }

    public long getCtime() {
        return ctime;
    }

    public int getError() {
        return error;
    }

    public String getNetType() {
        return netType;
    }

    public String getPname() {
        return pname;
    }

    public int getPreClick() {
        return preClick;
    }

    public int getPreInterval() {
        return preInterval;
    }

    public long getRespEnd() {
        return respEnd;
    }

    public long getRespStart() {
        return respStart;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public int getSlidingup() {
        return slidingup;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSufEnd() {
        return sufEnd;
    }

    public int getSufInterval() {
        return sufInterval;
    }

    public long getSufStart() {
        return sufStart;
    }

    public String getText() {
        return text;
    }

    public String getUuid() {
        return uuid;
    }

    public long getVadDetectVoiceTime() {
        return vadDetectVoiceTime;
    }

    /**
     * Each setter only assigns and returns this so calls can chain; no value is checked, so any
     * int, including codes outside the documented sets, is stored.
     */
    public PingBackInfo setArea(int area) {
        this.area = area;
        return this;
    }

    public PingBackInfo setChosen(int chosen) {
        this.chosen = chosen;
        return this;
    }

    public PingBackInfo setClick(int click) {
        this.click = click;
        return this;
    }

    /**
     * cmd is the only string that reset gives a non-empty value; uuid, netType, text and pname
     * become "".
     */
    public PingBackInfo setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    public PingBackInfo setCtime(long ctime) {
        this.ctime = ctime;
        return this;
    }

    public PingBackInfo setError(int error) {
        this.error = error;
        return this;
    }

    public PingBackInfo setNetType(String netType) {
        this.netType = netType;
        return this;
    }

    public PingBackInfo setPname(String pname) {
        this.pname = pname;
        return this;
    }

    public PingBackInfo setPreClick(int preClick) {
        this.preClick = preClick;
        return this;
    }

    public PingBackInfo setPreInterval(int preInterval) {
        this.preInterval = preInterval;
        return this;
    }

    public PingBackInfo setRespEnd(long respEnd) {
        this.respEnd = respEnd;
        return this;
    }

    public PingBackInfo setRespStart(long respStart) {
        this.respStart = respStart;
        return this;
    }

    public PingBackInfo setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public PingBackInfo setSlidingup(int slidingup) {
        this.slidingup = slidingup;
        return this;
    }

    /**
     * Timestamps are longs, but the interval fields are ints set separately; nothing here derives
     * an interval from two timestamps.
     */
    public PingBackInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public PingBackInfo setSufEnd(long sufEnd) {
        this.sufEnd = sufEnd;
        return this;
    }

    public PingBackInfo setSufInterval(int sufInterval) {
        this.sufInterval = sufInterval;
        return this;
    }

    public PingBackInfo setSufStart(long sufStart) {
        this.sufStart = sufStart;
        return this;
    }

    public PingBackInfo setText(String text) {
        this.text = text;
        return this;
    }

    public PingBackInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public PingBackInfo setVadDetectVoiceTime(long vadDetectVoiceTime) {
        this.vadDetectVoiceTime = vadDetectVoiceTime;
        return this;
    }


}
