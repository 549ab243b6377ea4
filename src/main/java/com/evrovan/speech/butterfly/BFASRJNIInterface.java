/*
 * Wraps the butterfly native speech decoder for Java callers. initDecoder2 returns a long handle
 * that every other method takes, except the two setters for callback method names. setData,
 * startDecode, stopDecode2 and the configuration setters act on that handle, and destroyDecoder
 * passes it to bfjDecoderDestroy. Each public wrapper calls exactly one private native method. If
 * that method is not linked, the wrapper catches UnsatisfiedLinkError, logs it, and either returns
 * -1 or returns without effect.
 */
package com.evrovan.speech.butterfly;

import android.util.Log;

import com.evrovan.speech.utils.Logger;

import java.io.FileDescriptor;

public class BFASRJNIInterface
{
    /**
     * Native entry points resolved from the butterfly library; all are private static, so callers
     * reach them only through the public wrappers below.
     */
    private static native int bfjSetData(long handle, short[] data, int size, boolean isLastData);

    private static native long bfjDecoderInit(FileDescriptor fileDescriptor,
                                              long startOffset, boolean useCloudBWTfunction);

    private static native void bfjDecoderDestroy(long handle);

    private static native void bfjResetDecoderEnabled(long handle, boolean enable);

    private static native void bfjSetWAVDir(long handle, String dir);

    private static native void bfjSetVadThreshold(long handle, int firstTimeEndpoint,
                                                  int endpoint);

    private static native void bfjSetVadEnabled(long handle, boolean enable);

    private static native void bfjUseCommaEnabled(long handle, boolean enable);

    private static native void bfjSetCallbackObject(long handle, Object object);

    private static native void bfjSetAutoStopEnabled(long handle, boolean autoStop);

    private static native void bfjSetCallbackMethodOnResult(String method);

    private static native void bfjSetCallbackMethodOnSpeechEnd(String method);

    private static native int bfjStartDecode(long handle);

    private static native int bfjStopDecode(long handle);

    static {
        try {
            // Runs once at class initialization; a load failure is only logged as a warning, so
            // the class still loads and each later native call throws UnsatisfiedLinkError, which
            // every wrapper catches.
            System.loadLibrary("butterfly");
        }
        catch(UnsatisfiedLinkError e) {
            Log.w("BFASRJNIInterface", "Could not load native library");
        }
    }

    public BFASRJNIInterface() {
        super();
    }

    /**
     * Hands the sample array, a separate size count and the last-chunk flag straight to native
     * code and returns its int result, or -1 when the native method is unlinked; the error is
     * appended to the log message rather than printed as a stack trace.
     */
    public static int setData(long handle, short[] data, int size, boolean isLastData) {
        try {
            return BFASRJNIInterface.bfjSetData(handle, data, size, isLastData);
        }
        catch(UnsatisfiedLinkError e) {
            Log.e("BFASRJNIInterface", "Failed to bfjSetData," + e);
            return -1;
        }
    }

    /**
     * Returns the native decoder handle built from the file descriptor and start offset; -1 is
     * returned when the native method cannot be linked, so callers that need to detect that case
     * should compare against -1 before passing the value on.
     */
    public static long initDecoder2(FileDescriptor fileDescriptor, long startOffset, boolean cloudBWTEnabled) {
        try {
            Logger.debug("BFASRJNIInterface #initDecoder(FileDescriptor fileDescriptor,long startOffset) ");
            return BFASRJNIInterface.bfjDecoderInit(fileDescriptor, startOffset, cloudBWTEnabled);
        }
        catch(UnsatisfiedLinkError ignore) {
            Log.e("BFASRJNIInterface", "Failed to bfjDecoderInit");
            ignore.printStackTrace();
            return -1;
        }
    }

    public static void destroyDecoder(long handle) {
        try {
            BFASRJNIInterface.bfjDecoderDestroy(handle);
        }
        catch(UnsatisfiedLinkError ignore) {
            Log.e("BFASRJNIInterface", "Failed to bfjDecoderDestroy");
            ignore.printStackTrace();
        }
    }

    /**
     * Like the other void wrappers, a link failure is logged with its stack trace and then
     * swallowed, so the caller gets no signal that the thresholds were not applied.
     */
    public static void setVadThreshold(long handle, int firstTimeEndpoint, int endpoint) {
        try {
            BFASRJNIInterface.bfjSetVadThreshold(handle, firstTimeEndpoint, endpoint);
        }
        catch(UnsatisfiedLinkError ignore) {
            Log.e("BFASRJNIInterface", "Failed to bfjSetVadThreshold");
            ignore.printStackTrace();
        }
    }

    /**
     * The object goes to native code alongside a handle, while the callback method names are set
     * separately through methods that take no handle.
     */
    public static void setCallbackObject(long handle, Object object) {
        try {
            BFASRJNIInterface.bfjSetCallbackObject(handle, object);
        }
        catch(UnsatisfiedLinkError ignore) {
            Log.e("BFASRJNIInterface", "Failed to bfjSetCallbackObject");
            ignore.printStackTrace();
        }
    }

    public static void setWavDir(long handle, String dir) {
        try {
            BFASRJNIInterface.bfjSetWAVDir(handle, dir);
        }
        catch(UnsatisfiedLinkError ignore) {
            Log.e("BFASRJNIInterface", "Failed to bfjSetWAVDir");
            ignore.printStackTrace();
        }
    }

    public static void setAutoStopEnabled(long handle, boolean autoStop) {
        try {
            BFASRJNIInterface.bfjSetAutoStopEnabled(handle, autoStop);
        }
        catch(UnsatisfiedLinkError ignore) {
            Log.e("BFASRJNIInterface", "Failed to setAutoStopEnabled");
            ignore.printStackTrace();
        }
    }

    /**
     * Takes no handle, so the method name passed here is not tied to a particular decoder by this
     * interface.
     */
    public static void setCallbackMethodOnResult(String method) {
        try {
            BFASRJNIInterface.bfjSetCallbackMethodOnResult(method);
        }
        catch(UnsatisfiedLinkError ignore) {
            Log.e("BFASRJNIInterface", "Failed to bfjSetCallbackMethodOnResult");
            ignore.printStackTrace();
        }
    }

    /**
     * Returns the native int result; on a link failure control falls through the catch to the
     * trailing -1.
     */
    public static int startDecode(long handle) {
        try {
            Logger.debug("BFASRJNIInterface # bfjStartDecode()");
            return BFASRJNIInterface.bfjStartDecode(handle);
        }
        catch(UnsatisfiedLinkError ignore) {
            Log.e("BFASRJNIInterface", "Failed to bfjStartDecode");
            ignore.printStackTrace();
        }

        // Reached only after the catch block has run.
        return -1;
    }

    /**
     * Same shape as startDecode: native result on success, -1 after a logged link failure.
     */
    public static int stopDecode2(long handle) {
        try {
            Logger.debug("BFASRJNIInterface # stopDecode()");
            return BFASRJNIInterface.bfjStopDecode(handle);
        }
        catch(UnsatisfiedLinkError e) {
            Log.e("BFASRJNIInterface", "Failed to bfjStopDecode");
            e.printStackTrace();
        }

        return -1;
    }

    public static void setResetDecoderEnabled(long handle, boolean enable) {
        try {
            BFASRJNIInterface.bfjResetDecoderEnabled(handle, enable);
        }
        catch(UnsatisfiedLinkError ignore) {
            Log.e("BFASRJNIInterface", "Failed to setBfjResetDecoderEnabled");
            ignore.printStackTrace();
        }
    }

    public static void setCallbackMethodOnSpeechEnd(String method) {
        try {
            BFASRJNIInterface.bfjSetCallbackMethodOnSpeechEnd(method);
        }
        catch(UnsatisfiedLinkError ignore) {
            Log.e("BFASRJNIInterface", "Failed to bfjSetCallbackMethodOnSpeechEnd");
            ignore.printStackTrace();
        }
    }

    public static void setUseCommaEnabled(long handle, boolean enable) {
        try {
            BFASRJNIInterface.bfjUseCommaEnabled(handle, enable);
        }
        catch(UnsatisfiedLinkError ignore) {
            Log.e("BFASRJNIInterface", "Failed to setBfjUseCommaEnabled");
            ignore.printStackTrace();
        }
    }

    public static void setVadEnabled(long handle, boolean enable) {
        try {
            BFASRJNIInterface.bfjSetVadEnabled(handle, enable);
        }
        catch(UnsatisfiedLinkError ignore) {
            Log.e("BFASRJNIInterface", "Failed to setVadEnabled");
            ignore.printStackTrace();
        }
    }
}
