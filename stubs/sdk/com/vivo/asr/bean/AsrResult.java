package com.vivo.asr.bean;

/** Stand-in for the vendor SDK's result bean, read with fastjson: text, is_last, lastpunct. */
public class AsrResult {
    private String text;
    private boolean is_last;
    private String lastpunct;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public String getLastpunct() {
        return lastpunct;
    }

    public void setLastpunct(String lastpunct) {
        this.lastpunct = lastpunct;
    }
}
