package com.evrovan.speech.utils;

/** Counts the decoded debug audio of a session; used only while debugging the codec. */
public class AudioDebug {
    private static long samples;

    public static synchronized void dump(short[] pcm) {
        if (pcm != null) {
            samples += pcm.length;
        }
    }

    public static synchronized String describe(String name) {
        return name + ": " + samples + " samples";
    }
}
