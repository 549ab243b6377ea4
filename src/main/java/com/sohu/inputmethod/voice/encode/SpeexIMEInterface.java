/*
 * Wraps a native Speex codec library behind one shared instance, converting between 16-bit PCM and
 * encoded bytes in memory or between files, and exposing native preprocessing calls. Loading the
 * class initializes Environment and tries to load the native library; getInterface(Context) then
 * creates the instance and opens the codec with the default settings. The file methods read fixed
 * frame sizes reported by native code, pass each frame to the matching native encode or decode
 * call, and write out the byte count each call returns. destroy clears the shared instance and
 * closes the native codec.
 */
package com.sohu.inputmethod.voice.encode;

import android.content.Context;
import android.util.Log;

import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.util.FileOperator;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SpeexIMEInterface {
    
    /**
     * Shared instance; whichever getInterface overload runs first creates it, so a later call with
     * a Context does not open the codec if the no-argument form came first.
     */
    private static SpeexIMEInterface sInterface;

    private static final String TAG = "Speex";
    
    
    private int mNativeContext = 0; // accessed by native methods
    
    private Context mContext;
    
    /**
     * DEBUG is a compile-time false constant, so this never logs as shown.
     */
    private static void LOGD(String msg){
    	if(DEBUG)Log.d(TAG, msg);
    }
    
    /**
     * Band values passed to native code; the speech defaults use LOW_BAND and the multimedia
     * defaults use HIGH_BAND.
     */
    public static final int LOW_BAND = 0;
    public static final int HIGH_BAND = 1;
    
    public static final int DEFAULT_SPEECH_REC_QUALITY = 4;
    public static final int DEFAULT_SPEECH_REC_MODE = LOW_BAND;
    public static final int DEFAULT_MULTIMEDIA_QUALITY = 7;
    public static final int DEFAULT_MULTIMEDIA_MODE = HIGH_BAND;
    public static final int DEFUALT_SPEECH_CHANNAL = 1;
    public static final int DEFUALT_MULTIMEDIA_CHANNAL = 1;
    public static final int DEFAULT_BAND = DEFAULT_MULTIMEDIA_MODE;
    
    
    /**
     * Creates the instance without calling open, so the native codec is left unopened.
     */
    public static SpeexIMEInterface getInterface(){
    	if(sInterface == null){
    		sInterface = new SpeexIMEInterface ();
    	}
    	return sInterface;
    }
    
    /**
     * The only path that calls open, through the Context constructor.
     */
    public static SpeexIMEInterface getInterface(Context context) {
        if (sInterface == null) {
            sInterface = new SpeexIMEInterface (context);
        }
        return sInterface;
    }

    static {
        // Runs once when the class is loaded, before any instance exists, so it depends on
        // BaseInterfaceImpl's static context being set beforehand.
        Environment.initInstance(BaseInterfaceImpl.sBaseInterfaceImplContext);
        loadSpeexLibrary(BaseInterfaceImpl.sBaseInterfaceImplContext);
        LOGD( "speex opened" );
    }
    
    private static final boolean DEBUG = false;

    private SpeexIMEInterface() {
    }

    private SpeexIMEInterface(Context context) {
        this.mContext = context;
        open(
                DEFAULT_SPEECH_REC_QUALITY, 
                DEFAULT_SPEECH_REC_MODE, 
                DEFAULT_MULTIMEDIA_QUALITY, 
                DEFAULT_BAND);
    }

    /**
     * A missing library is swallowed here; any later call to a native method then throws
     * UnsatisfiedLinkError instead.
     */
    private static void loadSpeexLibrary(Context context) {
        try {
            System.loadLibrary("speex_sogou");
        } catch (UnsatisfiedLinkError ule) {
            // the native library is optional; failures are ignored
        }
    }
    
    /**
     * Writes v as two bytes, low byte first, at b[index*2] and b[index*2+1]; for example v =
     * 0x1234 at index 3 sets b[6] = 0x34 and b[7] = 0x12. Returns false without writing when
     * index*2 is past the end of b.
     */
    public static boolean shortToByte(short v, byte[] b, int index){
    	if(b.length <= index * 2){
    		return false;
    	}
        
        // little-endian: low byte first
        b[index*2] =  (Integer.valueOf(v & 0x00ff)).byteValue();
        b[index*2 + 1] = (Integer.valueOf((v >> 8) & 0x00ff)).byteValue();
        return true;
    }
    
    // decode pcm 16bit lowend, convert to byte[]
    public boolean decodeFromRaw(String inFileName, String outFileName,
            boolean isSpeech) {
        File inFile = new File(inFileName);
        File outFile = new File(outFileName);
        // The "Dec" frame size is the number of encoded bytes read per step, and the "Enc" frame
        // size is the number of PCM samples one decode can produce.
        int frameSize = isSpeech ? getDecFrameSizeSpeech()
                : getDecFrameSizeMultimedia();
        int pcmSize = isSpeech ? getEncFrameSizeSpeech()
                : getEncFrameSizeMultimedia();
        FileOutputStream fos = null;
        FileInputStream in_fis = null;
        try {
            if(!inFile.exists() || inFile.isDirectory()){
            	return false;
            }
            in_fis = new FileInputStream(inFile);
            
            if (outFile.exists()) {
                if (!outFile.delete()) {
                    return false;
                }
            }
            outFile.createNewFile();
            fos = new FileOutputStream(outFile);
            byte[] inBuffer = new byte[frameSize];
            short[] outBuffer = new short[pcmSize];
            byte[] outBufferByte = new byte[pcmSize * 2];
            int size = 0;
            // A short final read is passed on with its real byte count, and the native decode
            // returns how many samples it actually produced.
            while ((size = in_fis.read(inBuffer, 0, frameSize)) != -1) {
            	int len = size;
            	if (isSpeech) {
            		len = decodeSpeech(inBuffer, outBuffer, len);
            	} else {
            		len = decodeMultimedia(inBuffer, outBuffer, len);
            	}
            	// Serializes only the len decoded samples as little-endian bytes, so each frame
            	// writes len * 2 bytes.
            	for(int i = 0; i < len; i++){
            		shortToByte(outBuffer[i], outBufferByte, i);
            	}
            	fos.write(outBufferByte, 0, len * 2);
            }
            fos.flush();
        } catch (Exception e) {
        	return false;
        }
        finally {
            StreamUtil.closeStream(in_fis);
            StreamUtil.closeStream(fos);
        }
        
        return true;
    }

    /**
     * Returns dspPreprocess's result, or 0 if it throws an Exception.
     */
    public int startSpeexdsp(short[] iScr, short[] AudioData) {
        int result = 0;
        try {
            result = dspPreprocess(iScr, AudioData);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * read PCM file, encode it and save the encoded file.
     * output fileName.
     */
    public boolean encodeToRaw(String inFileName, String outFileName,
            boolean isSpeech) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        int outSize = 0;
        boolean result = true;
        try {
            int frameSize = isSpeech ? getEncFrameSizeSpeech()
                    : getEncFrameSizeMultimedia(); // frame_size is the short
                                                     // num
            int pcmSize = frameSize * 2;
            byte[] buffer = new byte[pcmSize];
            
            short[] tempBuffer = new short[frameSize];
            
            int destSize = isSpeech ? getDecFrameSizeSpeech()
                    : getDecFrameSizeMultimedia();
            byte[] outBuffer = new byte[destSize];

            File inFile = new File(inFileName);
            File outFile = new File(outFileName);
            if (!inFile.exists() || inFile.isDirectory()) {
                return false;
            }
            if (outFile.exists()) {
                if (outFile.isDirectory()) {
                    FileOperator.deleteDir(outFile);
                } else {
                    FileOperator.deleteFile(outFile);
                }
            }
            outFile.createNewFile();
            fos = new FileOutputStream(outFile);
            fis = new FileInputStream(inFile);
            while ((outSize = fis.read(buffer)) > 0) {
                // Reinterprets the bytes in the platform's native byte order. After a short final
                // read, tempBuffer still holds samples from the previous frame past the new data,
                // but only outSize / 2 samples are passed to the encoder.
                ByteBuffer.wrap(buffer).order(ByteOrder.nativeOrder())
                        .asShortBuffer().get(tempBuffer);
                // outSize is reused: on entry it is the byte count read, and on exit it is the
                // encoded byte count to write.
                outSize = isSpeech ? encodeSpeech(tempBuffer, 0, outBuffer,
                        outSize / 2) : encodeMultimedia(
                        tempBuffer, 0, outBuffer, outSize / 2);
                fos.write(outBuffer, 0, outSize);
            }
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
            }
        }
        return result;
    }

    // offset(short), length(short)
    public int encodeToRaw(short[] audio, byte[] encodedBuf,
            boolean isSpeech) {
        // Encodes the whole array from offset 0; the caller must size encodedBuf, and 0 is
        // returned if the native call throws an Exception.
        int legnth = audio.length;
        int outLength = 0;
        try {
            outLength = isSpeech ? encodeSpeech(
                    audio, 0, encodedBuf, legnth) : encodeMultimedia(
                    audio, 0, encodedBuf, legnth);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outLength;
    }
    
    public boolean encodeToRaw(ByteArrayOutputStream audio, String destFileName,
            boolean isSpeech) {
        // encode bytebuffer to array
        int totalLength = audio.toByteArray().length;
        // get the out buffer(byteArray)
        byte[] encodedBuf = new byte[totalLength];
        // An odd trailing byte is dropped; for example, 321 bytes give 160 samples.
        short[] audioArraySrc = new short[totalLength/2]; //byte to short
        // Copies the stream's bytes into samples using native byte order, matching the file-based
        // encodeToRaw.
        ByteBuffer.wrap(audio.toByteArray()).order(ByteOrder.nativeOrder()).asShortBuffer().get(audioArraySrc);
        // totalLength / 2 is the number of shorts.
        int outLength = 0;
        try {
            outLength = isSpeech ? encodeSpeech(
                    audioArraySrc, 0, encodedBuf, totalLength / 2)
                    : encodeMultimedia(audioArraySrc,
                            0, encodedBuf, totalLength / 2);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also covers a thrown Exception, which leaves outLength at 0, so no destination file is
        // touched when nothing was encoded.
        if (outLength <= 0) {
            return false;
        }
        BufferedOutputStream outputStream = null;
        File destFile = new File(destFileName);
        // An existing destination is replaced. If it cannot be deleted, false is returned and the
        // old file is kept.
        if (destFile.exists()) {
            if (destFile.delete()) {
                try {
                    destFile.createNewFile();
                    outputStream = new BufferedOutputStream(
                            new FileOutputStream(destFileName));
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }

            } else {
                return false;
            }
        } else {
            try {
                destFile.createNewFile();
                outputStream = new BufferedOutputStream(
                        new FileOutputStream(destFileName));
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        try {
            outputStream.write(encodedBuf, 0, outLength);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            StreamUtil.closeStream(outputStream);
        }
        return true;
    }
    
    /**
     * Speech always uses DEFAULT_SPEECH_REC_MODE (LOW_BAND) and multimedia always uses
     * DEFAULT_MULTIMEDIA_MODE (HIGH_BAND), whatever quality is given. Returns 0 if the native call
     * throws an Exception.
     */
    public int getDestSize(boolean isSpeech, int quality){
    	int destSize = 0;
    	try{
    		destSize = destSize(isSpeech ? DEFAULT_SPEECH_REC_MODE : DEFAULT_MULTIMEDIA_MODE, quality);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return destSize;
    }

    /**
     * Returns 0 when dspDestSize throws an Exception.
     */
    public int getDspDestSize(int low, int high) {
        int destSize = 0;
        try {
            destSize = dspDestSize(low, high);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return destSize;
    }

    /**
     * The constructor passes the speech quality, the speech mode, the multimedia quality and
     * DEFAULT_BAND, in that order, into these four parameters.
     */
    public native int open(int quality, int highbands,
            int channel, int branches);

    public native int encodeMultimedia(short[] Audio,
            int offset, byte[] encodeBuf, int legnth);

    public native int encodeSpeech(short[] Audio, int offset,
            byte[] encodeBuf, int legnth);

    public native int decodeMultimedia(byte[] encodeBuf,
            short[] Audio, int legnth);

    public native int decodeSpeech(byte[] encodeBuf,
            short[] Audio, int legnth);

    public native void close();

    public native int destSize(int highBand, int quality);

    public native int getDecFrameSizeSpeech();

    public native int getEncFrameSizeSpeech();

    public native int getEncFrameSizeMultimedia();

    public native int getDecFrameSizeMultimedia();

    public native int dspDestSize(int low, int high);

    public native int dspOpen(int low);

    public native void dspClose();

    public native int dspPreprocess(short[] iScr, short[] oSrc);

    /**
     * The shared reference is cleared before the native close, so the next getInterface call
     * builds a fresh instance.
     */
    public void destroy() {
        sInterface = null;
        close();

    }
}
