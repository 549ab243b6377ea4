/*
 * Exposes one native encryptSource method, implemented by a library loaded during class
 * initialization. Load failures are printed and swallowed, so the class still initializes. Callers
 * share one lazily created instance. destroy only drops that shared reference, so the next
 * getInterface call builds a new one.
 */
package com.sohu.inputmethod.voice.encrypt;

import android.util.Log;

@Deprecated 
public class EncryptIMEInterface {
    private static final String TAG = "Encrypt";
    private final static boolean DEBUG = false;
    private int eNativeContext; // accessed by native methods

    private static EncryptIMEInterface eInterface;

    private EncryptIMEInterface() {

    }

    public static EncryptIMEInterface getInterface() {
        if (eInterface == null) {
            eInterface = new EncryptIMEInterface();
        }
        return eInterface;
    }

    public void destroy() {
        eInterface = null;
    }

    public native int encryptSource(byte[] source, byte[] dest);

    /**
     * load jni .so on initialization
     */
    static
    {
        load();
        ELOGD("encrypt loaded");
    }
    
    private static void load()
    {
        try
        {
            System.loadLibrary("encrypt_sogou_v00");
        }
        catch (Throwable e)
        {
           e.printStackTrace();
        }
    }
    
    private static void ELOGD(String info)
    {
       // DEBUG is a false constant, so this never logs.
       if (DEBUG) Log.d(TAG, info);
    }
}
