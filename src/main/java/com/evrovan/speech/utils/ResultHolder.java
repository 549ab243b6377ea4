package com.evrovan.speech.utils;

/** Holds the last recognition text of the process; each session starts it empty. */
public class ResultHolder {
    private static final ResultHolder instance = new ResultHolder();
    private String lastResult = "";

    public static ResultHolder getInstance() {
        return instance;
    }

    public synchronized void reset() {
        lastResult = "";
    }
}
