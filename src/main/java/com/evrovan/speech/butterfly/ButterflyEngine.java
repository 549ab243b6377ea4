/*
 * A single shared engine wraps a native speech-recognition decoder reached through
 * BFASRJNIInterface: it loads a model file, then takes audio in and returns results through
 * listener callbacks. init stores the mode and starts two looper threads, and the control thread
 * loads the model as its first job. Public calls such as start, feedData and stop2 only post
 * messages, so the native start, feed and stop calls run one at a time on the control thread, in
 * posting order. The static flags idle, stopped and destroyed and the instance flags error,
 * aborted and inited decide which of those messages take effect.
 */
package com.evrovan.speech.butterfly;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.speech.asr.SpeechConfig;
import app.speech.callback.StatusCallback;
import com.evrovan.speech.utils.ErrorMessages;
import com.evrovan.speech.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * ASR引擎的Java封装
 * 实现模型加载、语音识别所需的基础功能
 */
public class ButterflyEngine {
    private static final String TAG = ButterflyEngine.class.getSimpleName();
    /**
     * True while no decode session is running. It is set after model load, a successful stop and
     * destroy, and cleared only when startDecode succeeds.
     */
    private static boolean idle;
    /**
     * Set by the first stop2 of a session and by destroy, and cleared by start, so each session
     * queues at most one MSG_STOP_DECODE.
     */
    private static boolean stopped;
    private static boolean destroyed;
    /**
     * Stays -1 until initModel runs. initDecoder2 returning 0 means the model failed to load.
     */
    private static long nativeHandle = -1;
    private static ButterflyEngine instance;

    /**
     * 控制线程，加载模型并处理解码相关消息
     */
    private class ControlThread implements Runnable {
        @Override
        public void run() {
            // The looper must be prepared before the handler is built on it. Model loading is then
            // queued as this thread's first job.
            Looper.prepare();
            controlHandler = new ControlHandler(Looper.myLooper(), ButterflyEngine.this);
            controlHandler.obtainMessage(ControlHandler.MSG_LOAD_MODEL).sendToTarget();
            // Blocks here and handles control messages until MSG_RELEASE_DECODER quits this
            // looper.
            Looper.loop();
        }
    }

    /**
     * 辅助线程，接收送入的音频数据消息
     */
    private class DecoderThread implements Runnable {
        @Override
        public void run() {
            Looper.prepare();
            decoderHandler = new DecoderHandler(Looper.myLooper(), ButterflyEngine.this);
            // Runs until MSG_FINALIZE, which destroy posts, quits this looper.
            Looper.loop();
        }
    }

    private static class DecoderHandler extends Handler {
        static final int MSG_PROCESS_VOICE = 0;
        static final int MSG_FINALIZE = 1;

        /**
         * A weak reference, so a handler still waiting in its looper does not keep the engine
         * reachable on its own.
         */
        WeakReference<ButterflyEngine> ownerRef;

        DecoderHandler(Looper looper, ButterflyEngine owner) {
            super(looper);
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            ButterflyEngine engine = ownerRef.get();
            super.handleMessage(msg);
            engine.handleLooperMessage(msg);
        }
    }

    private static class ControlHandler extends Handler {
        static final int MSG_ERROR = -1;
        static final int MSG_LOAD_MODEL = 0;
        static final int MSG_RECORD_STARTED = 1;
        static final int MSG_START_DECODE = 2;
        static final int MSG_STOP_DECODE = 3;
        static final int MSG_FEED_AUDIO = 4;
        static final int MSG_NOTIFY_SPEECH_END = 6;
        static final int MSG_RELEASE_DECODER = 7;

        WeakReference<ButterflyEngine> ownerRef;

        ControlHandler(Looper looper, ButterflyEngine owner) {
            super(looper);
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            ButterflyEngine butterfly = ownerRef.get();
            super.handleMessage(msg);
            butterfly.dispatchMessage(msg);
        }
    }


    /**
     * Static and read by initModel, so it must be set before the control thread loads the model.
     */
    private static int mode; // 引擎模式，2 为长时模式，其余为一句话模式
    /**
     * Volatile because caller threads write these flags and the control thread reads them, or the
     * other way round.
     */
    private volatile boolean error, aborted, inited;
    private boolean debugMode;
    private boolean pendingEnd;
    private boolean  pendingDebug;
    private String sessionId;
    private String modelPath;
    private String resultFile;
    private String wavDir; // debug 音频目录 <rootDir>wavs/
    private String rootDir; // debug 目录 <外部存储>/SogouSpeech/ButterflyEngine/
    private StatusCallback listener;
    private DecoderHandler decoderHandler;
    private ControlHandler controlHandler;

    /**
     * Only getInstance builds the engine.
     */
    private ButterflyEngine(String modelPath) {
        this.modelPath = modelPath;
    }

    /**
     * 处理解码线程消息的回调
     *
     * @param message 收到的消息
     */
    private void dispatchMessage(Message message) {
        Logger.debug(TAG, "handleDecoderMessage " + message);
        // Runs on the control thread, so every case below is serialized with the others.
        switch (message.what) {
            case ControlHandler.MSG_FEED_AUDIO:
                feedAudio(message);
                break;
            case ControlHandler.MSG_RECORD_STARTED:
                break;
            case ControlHandler.MSG_NOTIFY_SPEECH_END:
                notifyEndOfSpeech();
                break;
            case ControlHandler.MSG_ERROR:
                if (listener != null) {
                    // reportError puts the text in obj and the numeric code in arg1.
                    String info = (String) message.obj;
                    int code = message.arg1;
                    if (listener != null) {
                        listener.onText(SpeechConfig.engineId, code, info, ErrorMessages.getErrorMessage(code));
                    }
                }
                break;
            case ControlHandler.MSG_LOAD_MODEL:
                // On failure inited stays false. Later start calls then report 4000 again, and
                // stop2 returns early.
                if (!initModel()) {
                    Logger.error(TAG, "Failed to initButterfly.");
                    reportError("初始化错误", 4000);
                    return;
                } else {
                    inited = true;
                    // Marks the decoder idle so the first MSG_START_DECODE passes the check in
                    // startDecode2.
                    idle = true;
                    if (listener != null) {
                        listener.onStop(SpeechConfig.engineId);
                    }
                }
                break;
            case ControlHandler.MSG_START_DECODE:
                startDecode2();
                break;
            case ControlHandler.MSG_STOP_DECODE:
                Logger.debug("receive BFDecoderMessage.BFDECODER_MSG_STOP_DECODE");
                stopDecode3();
                break;
            case ControlHandler.MSG_RELEASE_DECODER:
                // This handler runs on the control looper, so quitting myLooper ends the control
                // thread.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /**
     * Sets error so feedData() and feedAudio() drop audio until start() clears it. The listener
     * is told through the control thread, and a stop is then requested.
     */
    private void reportError(String info, int code) {
        error = true;
        if (controlHandler != null) {
            Message message = controlHandler.obtainMessage(ControlHandler.MSG_ERROR);
            message.obj = info;
            message.arg1 = code;
            message.sendToTarget();
        }
        // When the model failed to load, inited is false and stop2 returns at once, so only the
        // error message is posted.
        stop2();
    }

    /**
     * Runs on the decoder thread.
     */
    private void handleLooperMessage(Message message) {
        switch (message.what) {
            case DecoderHandler.MSG_PROCESS_VOICE:
                break;
            case DecoderHandler.MSG_FINALIZE:
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /**
     * 送入数据到后台解码线程
     *
     * @param message 携带音频数据的消息
     */
    private void feedAudio(Message message) {
        // The same class lock is held by stopDecode3, setDebug and the static synchronized
        // destroy. setData therefore never overlaps stopDecode2 or setWavDir on this thread pair.
        synchronized (ButterflyEngine.class) {
            // Audio that arrives while idle is dropped, for example after a successful stop or
            // before startDecode has succeeded.
            if (aborted || error || idle) {
                return;
            }
            // feedData sets arg1 to the sample count and arg2 to 1 for the final chunk, 0
            // otherwise.
            boolean isLast = message.arg2 != 0;
            short[] buffer = (short[]) message.obj;
            int decodeResult = BFASRJNIInterface.setData(nativeHandle, buffer, message.arg1, isLast);
            if (decodeResult < 0) {
                Logger.error("error in BFASRJNIInterface.setData, isLast:" +
                        (message.arg2 != 0) + "");
                reportError("setData失败", 4007);
                return;
            }
        }
    }

    /**
     * 获取Butterfly类单例
     *
     * @param modelPath 模型路径
     * @return 类实例
     */
    public static ButterflyEngine getInstance(String modelPath) {
        // Double-checked locking. modelPath matters only on the call that builds the instance;
        // later calls return the existing engine whatever path they pass, until destroy clears
        // instance.
        if (instance == null) {
            synchronized (ButterflyEngine.class) {
                if (instance == null) {
                    instance = new ButterflyEngine(modelPath);
                }
            }
        }
        return instance;
    }

    /**
     * pendingEnd 置位时通知监听器并清除该标记
     */
    private void notifyEndOfSpeech() {
        if (pendingEnd) {
            if (listener != null) {
                listener.onStart(SpeechConfig.engineId);
            }
            pendingEnd = false;
        }
    }

    /**
     * Called from stopDecode3 while it holds the class lock. setDebug takes the same lock again,
     * which Java monitors allow because they are reentrant.
     */
    private void applyPendingDebug() {
        if (pendingDebug) {
            setDebug(debugMode);
            pendingDebug = false;
        }
    }

    /**
     * Returns true only when the root directory, the wavs subdirectory and result.txt all exist.
     * On failure the field for the failing path is set to null.
     */
    private boolean createDirs() {
        // 检测SDCard
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Logger.debug("Can not access SD card.");
            return false;
        }
        if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            Logger.debug("Can not write to SD card.");
            return false;
        }
        rootDir = Environment.getExternalStorageDirectory() + "/SogouSpeech/ButterflyEngine/";
        File rootDirFile = new File(rootDir);
        if (!rootDirFile.exists()) {
            if (!rootDirFile.mkdirs()) {
                Logger.debug("Failed to mkdirs" + rootDir);
                rootDir = null;
                return false;
            }
        } else if (!rootDirFile.isDirectory()) {
            Logger.debug("debug dir[" + rootDir + "] exists but not is directory, delete");
            rootDirFile.delete();
            if (!rootDirFile.mkdirs()) {
                Logger.debug("Failed to mkdirs" + rootDir);
                rootDir = null;
                return false;
            }
        }
        wavDir = rootDir + "wavs/";
        File wavDirFile = new File(wavDir);
        if (!wavDirFile.exists()) {
            if (!wavDirFile.mkdirs()) {
                Logger.debug("Failed to mkdirs" + rootDir);
                wavDir = null;
                return false;
            }
        } else if (!wavDirFile.isDirectory()) {
            Logger.debug("debug WAV dir[" + wavDir + "] exists but not a directory, delete");
            wavDirFile.delete();
            if (!wavDirFile.mkdirs()) {
                Logger.debug("Failed to mkdirs" + wavDir);
                wavDir = null;
                return false;
            }
        }
        // result.txt is created empty if it is missing; an existing one is left as it is.
        resultFile = rootDir + "result.txt";
        File resultTxtFile = new File(resultFile);
        if (!resultTxtFile.exists()) {
            try {
                resultTxtFile.createNewFile();
            } catch (IOException e) {
                Logger.debug("Failed to create file: " + resultFile);
                resultFile = null;
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }


    /**
     * 销毁ButterflyEngine单例对象
     */
    public static synchronized void destroy() {
        Logger.debug(TAG, "destroyButterfly(),mBF==" + instance);
        // init and a successful startDecode2 reset destroyed, so destroy works again after a new
        // init or start.
        if (destroyed) {
            Logger.error(TAG, "has been destroyed");
            return;
        }
        if (instance != null) {
            if (instance.controlHandler != null) {
                // Pending load and start requests are dropped. Release is queued behind any feed
                // or stop messages that are already waiting.
                instance.controlHandler.removeMessages(ControlHandler.MSG_LOAD_MODEL);
                instance.controlHandler.removeMessages(ControlHandler.MSG_START_DECODE);
                instance.controlHandler.obtainMessage(ControlHandler.MSG_RELEASE_DECODER).sendToTarget();
            }
            if (instance.decoderHandler != null) {
                instance.decoderHandler.obtainMessage(DecoderHandler.MSG_FINALIZE).sendToTarget();
            }
        }
        instance = null;
        BFASRJNIInterface.destroyDecoder(nativeHandle);
        // Once these flags are set, stop2 logs instead of queueing a stop, and feedAudio drops
        // audio until a new session starts.
        idle = true;
        destroyed = true;
        stopped = true;
    }

    /**
     * Returns the mode given to the last init, shared by every instance.
     */
    public static int getMode() {
        return mode;
    }

    /**
     * 初始化函数
     *
     * @return true 成功  false 失败
     */
    private boolean initModel() {
        Logger.debug(TAG, "ButterflyEngine.initButterfly()");
        initButterflyFail:
        {
            FileInputStream is = null;
            /*******1.获取离线模型的路径********/
            try {
                File tgtFile = new File(modelPath);
                is = new FileInputStream(tgtFile);
                //初始化解码器
                nativeHandle = BFASRJNIInterface.initDecoder2(is.getFD(), 0L, false);
                if (nativeHandle == 0L) {
                    Logger.error(TAG, "--> initButterfly Failed to loadModel");
                    break initButterflyFail;
                }
            } catch (FileNotFoundException e) {
                Logger.error(TAG, "--> initButterfly speech model file NOT exist!!! " + e.toString());
                break initButterflyFail;
            } catch (IOException e) {
                Logger.error(TAG, "--> initButterfly speech model loading IOException!!! " + e.toString());
                break initButterflyFail;
            } finally {
                // Logged on every path, success included, because it sits in finally.
                Logger.error(TAG, "--> initButterfly finally　close file input stream!!!");
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Registers this object and the callback method names with the native side, which
            // calls them on speech end and on results.
            BFASRJNIInterface.setCallbackObject(nativeHandle, this);
            BFASRJNIInterface.setCallbackMethodOnSpeechEnd("onSpeechEnd");
            BFASRJNIInterface.setCallbackMethodOnResult("onResult");
            BFASRJNIInterface.setVadEnabled(nativeHandle, true);
            BFASRJNIInterface.setVadThreshold(nativeHandle, 3000, 1000);
            //UseCommaEnabled
            BFASRJNIInterface.setUseCommaEnabled(nativeHandle, true);
            // 2 为长时模式
            if (mode == 2) {
                BFASRJNIInterface.setAutoStopEnabled(nativeHandle, false);
                BFASRJNIInterface.setResetDecoderEnabled(nativeHandle, true);
                Logger.debug(TAG, "SogouAsrTranslateEngine.ASR_MODE_LONG");
            } else {
                BFASRJNIInterface.setAutoStopEnabled(nativeHandle, true);
                BFASRJNIInterface.setResetDecoderEnabled(nativeHandle, false);
                Logger.debug(TAG, "SogouAsrTranslateEngine.ASR_MODE_SHORT");
            }
            Logger.debug(TAG, "++++ initButterfly load model success!");
            return true;
        }
        return false;
    }

    /**
     * 开启解码
     */
    private void startDecode2() {
        Logger.debug(TAG, "ButterflyEngine # startDecode()");
        // A second start without a stop in between is ignored.
        if (!idle) {
            Logger.error("ButterflyEngine # startDecode decoder has been started");
            return;
        }
        long currentTime = System.currentTimeMillis();
        // sessionId gets the current time only when it is null, and it is cleared after a
        // successful start. After a failed start the earlier timestamp stays in place.
        if (sessionId == null) {
            // 取当前时间做sessionId
            sessionId = String.valueOf(currentTime);
        }
        int startDecodeResult = BFASRJNIInterface.startDecode(nativeHandle);
        if (startDecodeResult < 0) {
            reportError("启动解码器失败", 4001);
            Logger.error(TAG, "startDecode,startDecodeResult:" + startDecodeResult);
            return;
        }
        sessionId = null;
        // Clearing idle lets feedAudio pass audio to setData.
        idle = false;
        destroyed = false;
    }

    /**
     * 停止解码
     */
    private void stopDecode3() {
        synchronized (ButterflyEngine.class) {
            Logger.debug(TAG, "stopDecode()");
            // Nothing to stop if no session started successfully or it was already stopped.
            if (idle) {
                Logger.error(TAG, "decoder has been stopped ");
                return;
            }
            int stopDecodeResult = BFASRJNIInterface.stopDecode2(nativeHandle);
            if (stopDecodeResult < 0) {
                Logger.error(TAG, "stop decoding failed,stopDecodeResult:" + stopDecodeResult);
                // On failure idle stays true or false as it was, here false. reportError calls
                // stop2, which only logs, because stopped was already set before this message was
                // queued.
                reportError("stopDecode()失败", 4005);
            } else {
                idle = true;
            }
            // Runs after both a successful and a failed stop, but not when the decoder was already
            // idle.
            applyPendingDebug();
        }

    }

    /**
     * 初始化：设置引擎模式，启动控制线程与解码线程
     */
    public void init(int asrmode) {
        // inited is set on the control thread only after the model loads.
        if (inited) {
            Logger.error(TAG, "Already inited");
            return;
        }
        mode = asrmode;
        destroyed = false;
        // The control thread queues model loading itself. controlHandler and decoderHandler stay
        // null until each thread has built its handler.
        Thread controlThread = new Thread(new ControlThread());
        controlThread.start();
        Thread decoderThread = new Thread(new DecoderThread());
        decoderThread.start();
        debugMode = false;
    }

    /**
     * 设置ASR过程监听器
     *
     * @param listener 对应的监听器
     */
    public void setListener(StatusCallback listener) {
        this.listener = listener;
    }

    /**
     * 设置引擎的Debug状态，当前可以保存解码过程产生的WAV文件
     *
     * @param debugMode 是否开启Debug模式
     */
    public void setDebug(boolean debugMode) {
        this.debugMode = debugMode;
        if (this.debugMode) {
            if (createDirs()) {
                synchronized (ButterflyEngine.class) {
                    BFASRJNIInterface.setWavDir(nativeHandle, wavDir);
                }
            }
        }
    }

    /**
     * 传入音频数据，以消息方式交给后台线程处理
     *
     * @param shorts 音频数据
     * @param size 音频数据的长度
     * @param end  是否是结束标记
     */
    public void feedData(short[] shorts, int size, boolean end) {
        if (aborted || error) {
            return;
        }
        if (controlHandler != null) {
            // Goes onto the control queue ahead of any MSG_STOP_DECODE that stop2 queues below. A
            // final chunk therefore reaches setData before the decoder stops, unless the decoder
            // is idle.
            Message message1 = controlHandler.obtainMessage(ControlHandler.MSG_FEED_AUDIO, size, end ? 1 : 0, shorts);
            message1.sendToTarget();
        }
        if (decoderHandler != null) {
            // The same array is passed in both messages without a copy, so the caller must not
            // change it until the messages are handled.
            Message message2 = decoderHandler.obtainMessage(DecoderHandler.MSG_PROCESS_VOICE, size, -1, shorts);
            message2.sendToTarget();
        }
        // The end flag both marks the last chunk and stops the session, so the caller does not
        // need to call stop2 as well.
        if (end) {
            stop2();
        }
    }

    /**
     * 获取引擎是否已经初始化完成
     *
     * @return true 已经初始化  false 未初始化
     */
    public boolean isInited() {
        return this.inited;
    }

    /**
     * 移除已设置的监听器
     */
    public void removeListener() {
        if (this.listener != null) {
            this.listener = null;
            Logger.debug(TAG, "removeButterflyListener,mButterflyListener = null");
        }
    }


    /**
     * 供外部调用，开始识别会话
     */
    public void start() {
        // Before the model has loaded, start only reports error 4000 through the control handler,
        // if it exists.
        if (!inited) {
            reportError("ButterflyEngine初始化错误", 4000);
            Logger.error(TAG, "ButterflyEngine初始化错误");
            return;
        }
        // The flags are cleared before MSG_START_DECODE is queued, so audio fed right after start
        // is not dropped by the error or aborted checks in feedData.
        controlHandler.obtainMessage(ControlHandler.MSG_RECORD_STARTED).sendToTarget();
        aborted = false;
        error = false;
        stopped = false;
        Message decodeStartMsg = controlHandler.obtainMessage(ControlHandler.MSG_START_DECODE);
        decodeStartMsg.sendToTarget();
    }

    /**
     * Ends this session's use of the shared engine: stops decoding and drops the listener. The
     * model stays loaded for the next session.
     */
    public void release() {
        stop2();
        removeListener();
    }

    /**
     * 供外部调用停止识别会话
     */
    public void stop2() {
        Logger.debug("ButterflyEngine # stop()");
        if (!inited) {
            Logger.error("ButterflyEngine, Not inited @stop()");
            return;
        }
        // Only the first stop per session queues MSG_STOP_DECODE; start() resets stopped.
        if (!stopped) {
            stopped = true;
            if (decoderHandler != null) {
                // Voice messages still waiting on the decoder thread are dropped. Audio already
                // queued as MSG_FEED_AUDIO still goes ahead of the stop.
                decoderHandler.removeMessages(DecoderHandler.MSG_PROCESS_VOICE);
            }
            if (controlHandler != null) {
                Message decodeStopMsg = controlHandler.obtainMessage(ControlHandler.MSG_STOP_DECODE);
                decodeStopMsg.sendToTarget();
            }
        } else {
            Logger.error("ButterflyEngine# Has already been stopped before this stop");
        }
    }

}
