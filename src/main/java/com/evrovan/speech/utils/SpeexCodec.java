/*
 * Binds native encoder functions whose library loads with the class; createEncoder's long result
 * can be kept through setHandle and passed to the other calls.
 */
package com.evrovan.speech.utils;

public class SpeexCodec {

    static {
        System.loadLibrary("sogou_speex_nt_v01");
    }

    protected long handle;

    protected void setHandle(long handle) {this.handle = handle;}

    native long createEncoder(int level, int frameSize);

    native int encodedSizeInBytes(long handle, int frameSize);

    native void destroyEncoder(long handle );

    native int encode(long handle, short[] in, byte[] out);
}
