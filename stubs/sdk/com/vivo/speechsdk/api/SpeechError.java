package com.vivo.speechsdk.api;

/** Stand-in for the vendor speech SDK's error: a code (30200 = no speech) and its text. */
public class SpeechError {
    private final int code;
    private final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
