/*
 * Captures microphone audio, preprocesses it on a dedicated handler thread, and sends the result
 * to cloud recognition, to a local ButterflyEngine, or to both, depending on engineType. The flow
 * runs in four steps: start() registers this object with the recorder, creates the sentence
 * executor and starts the PreProcess thread; onData queues each recorder buffer to that thread;
 * the preprocessor calls back onPreprocessed; and that method encodes the audio (speex, or opus in
 * 320-sample chunks) and pushes it to the executor or feeds the local engine. Server replies come
 * back to onSuccess and onFailure, which parse them and notify the short-mode or long-mode
 * callback. When punctuationEnabled is set, they also hand text to a translation retrier, whose
 * outcome returns through onModelResult and onModelFailure. The recorder thread, the handler
 * thread, the pool threads and caller threads share many fields, which is why most callbacks and
 * flags are volatile.
 */
package app.speech.asr;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.audio.source.AudioRecorder;
import app.audio.source.AudioSourceControl;
import app.audio.source.AudioSourceListener;
import app.params.LongAsrResponse;
import app.params.RecognizeConfig;
import app.params.RecognizeResponse;
import app.params.RecognizeResult;
import app.params.AudioChunk;
import app.params.SessionKey;
import app.speech.callback.ListCallback;
import app.speech.callback.ModelCallback;
import app.speech.callback.PlaybackCallback;
import app.speech.callback.RecordCallback;
import app.speech.callback.StatusCallback;
import app.speech.callback.TaskCallback;
import app.speech.callback.ToggleCallback;
import app.speech.callback.ValueCallback;
import app.speech.preprocess.AudioPreprocessor;
import app.speech.preprocess.PreprocessListener;
import app.speech.preprocess.PreprocessorFactory;
import app.speech.protocol.AsrRequestDispatcher;
import app.speech.protocol.AsrRequestExecutor;
import app.speech.protocol.AsrRequestProtocol;
import app.speech.protocol.SentencesAsrExecutor;
import app.speech.protocol.TranslateRequestProtocol;
import app.speech.protocol.TranslationCallback;
import app.speech.protocol.TranslationRetrier;
import app.speech.protocol.TranslationService;

import com.evrovan.speech.butterfly.ButterflyEngine;
import com.evrovan.speech.opus.OpusUtil;
import com.evrovan.speech.utils.AsrResponseParser;
import com.evrovan.speech.utils.AudioDebug;
import com.evrovan.speech.utils.AudioUtils;
import com.evrovan.speech.utils.ByteUtils;
import com.evrovan.speech.utils.ErrorMessages;
import com.evrovan.speech.utils.Logger;
import com.evrovan.speech.utils.NetworkUtils;
import com.evrovan.speech.utils.PartResultTranslator;
import com.evrovan.speech.utils.SpeechConfig.ServerLine;
import com.evrovan.speech.utils.SpeexEncoder;
import com.sohu.inputmethod.voice.AgcUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This one instance is the listener for the recorder (onStateChanged, onError, onData), the
 * preprocessor (onPreprocessed, onPreprocessError), recognition tasks (onSuccess, onFailure,
 * onPartialFailure) and translation delivery (onModelResult, onModelFailure), so it is passed as
 * the callback into each of those components.
 */
public class AsrTranslateEngine implements PreprocessListener, AudioSourceListener, SpeechConfigurable, TaskCallback, ModelCallback {

    private static final String TAG = "AsrTranslateManager";

    /**
     * Only one of the two codec fields is created, chosen by codecType in the constructor; the
     * other stays null for the engine's lifetime.
     */
    private SpeexEncoder speexEncoder;
    private OpusUtil opusCodec;

    /**
     * Built once in the constructor; process is only called from the PreProcess handler thread,
     * which is what allows audio arriving after the end packet to be dropped.
     */
    private final AudioPreprocessor preprocessor;
    private final AudioRecorder recorder;

    private AsrRequestProtocol asrProtocol; // 语音识别协议
    private AsrRequestDispatcher asrDispatcher; // 语音识别请求发送器
    private ButterflyEngine butterflyEngine; // 本地识别引擎实例
    /**
     * Created lazily on the first start(), either around the cloud dispatcher or around the local
     * engine; it is volatile because the handler thread and onData read it.
     */
    private volatile SentencesAsrExecutor sentencesExecutor;// 语音识别处理器
    private TranslationCallback translationCallback;// 翻译请求发送器
    private TranslationService translationService;// 翻译服务
    /**
     * Assigned in start() on the caller thread but used in onData on the recorder's delivery
     * thread, hence volatile.
     */
    private volatile Handler handler;
    private SessionKey sessionKey;
    private volatile PlaybackCallback playbackCallback;
    private volatile ToggleCallback toggleCallback;
    private volatile ValueCallback valueCallback;
    private volatile ListCallback listCallback;
    private volatile RecordCallback recordCallback;
    /**
     * Written only by the recorder callbacks (1 in onStateChanged, 3 in onError), never by start
     * or stop themselves; start and stop read it to decide what to do.
     */
    private volatile int state = 0; // 0 未初始化，1 录音已启动，3 录音已结束
    /**
     * Runs the long-mode translation deliveries so that network calls do not block the thread that
     * delivers recognition results.
     */
    private ExecutorService threadPool = null;
    /**
     * Numbers partial translation requests within the current sentence; it is reset to 0 whenever
     * a final request takes its number. Both counters are changed on pool threads.
     */
    private int partCounter = 0;
    private int finalCounter = 0;

    /**
     * Despite its name, this flag decides whether recognized text is sent for translation and
     * whether PartResultTranslator is used.
     */
    private boolean punctuationEnabled;
    /**
     * In long mode it makes type 1 results capture their wbest array; in short mode it selects the
     * RecognizeResult parser before falling back to the plain one.
     */
    private boolean extractWbest;
    /**
     * Forwarded to the recognition protocol, and its negation goes into every TranslationRequest.
     */
    private boolean partialResults;

    /**
     * Preprocess here because we need to ignore data after stopping recording.<br>
     * 预处理放在这里，因为要忽略停止录音之后的音频数据。
     */
    private class PreProcessThread extends HandlerThread implements Handler.Callback {
        /**
         * Names the handler thread; the thread only runs once start() calls thread.start().
         */
        public PreProcessThread() {
            super("PreProcess");
        }

        /**
         * Handles only HANDLER_PROCESS_AUDIO and returns true for every message, so Handler's own
         * handleMessage never runs. arg1 carries the recorder flag unchanged, and its low bit
         * becomes the begin marker: flag 1 gives 1, flag 2 gives 0.
         */
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HANDLER_PROCESS_AUDIO) {
                boolean isBegin = (msg.arg1 & 1) != 0;

                short[] audioData = (short[]) msg.obj;

                preprocessor.process(audioData, isBegin ? 1 : 0, AsrTranslateEngine.this,null,engineType,asrMode);
            }

            return true;
        }
    }

    /**
     * The only message code queued to the PreProcess handler; release and the end-packet paths
     * remove pending messages with this code before quitting the looper.
     */
    private static final int HANDLER_PROCESS_AUDIO = 1;
    /**
     * Set when the recorder delivers flag 1 and cleared in start(). It gates the extra local end
     * packet in onData and the dropping of the translation callback after a long-mode final
     * result.
     */
    private volatile boolean manualStop;
    /**
     * Becomes true once the PreProcess looper is quit; every queueing path in onData checks it
     * first so that no message is sent to a dead looper.
     */
    private volatile boolean handlerStopped;
    /**
     * Once a status 2 (final) short-mode response arrives, later status 1 payloads are no longer
     * passed to the callback; start() clears it.
     */
    private volatile boolean finalReceived;

    private Context context;
    private int codecType; // 0 speex，1 opus
    /**
     * Value 3 also forces asrMode to 1 in the constructor, so the fusion path always runs in short
     * mode.
     */
    private int engineType; // 1 在线识别，2 本地识别，3 在线与本地融合
    private int asrMode; // 1 短时识别，2 长时识别
    /**
     * Passed both to the translation protocol builder and to every deliver call.
     */
    private int protocolMode;
    /**
     * Gathers raw samples until agcMinSamples is reached so that the gain decision looks at enough
     * audio; initAgc resets it to empty and stop() sets it to null.
     */
    private short[] agcBuffer;
    private int agcMinSamples = 8192;
    /**
     * manualEnd and sentenceEnd mirror bits 4 and 2 of the latest preprocessed flag; onData reads
     * them to decide whether the local long-mode path needs an extra end packet.
     */
    private volatile boolean manualEnd = false;
    private volatile boolean sentenceEnd = false;
    /**
     * agcInitialized means the gain decision has been made for this session; agcTriggered holds
     * the result of that decision. initAgc clears both on every start.
     */
    private boolean agcInitialized;
    private boolean agcTriggered;

    private boolean agcEnabled;
    /**
     * Gates opus decoder setup, the decode-and-dump of each encoded chunk, and decoder release; it
     * starts false.
     */
    private boolean debugEnabled = false;

    /**
     * Sets up everything but starts no recording. It creates the recorder, an 8-thread translation
     * pool, one codec and the preprocessor. It builds the cloud protocol and dispatcher only for
     * engine types 1 and 3, and obtains the local engine only for types 2 and 3.
     */
    public AsrTranslateEngine(SessionKey sessionKey, RecognizeConfig recgConfig, int engineType, String engineName, StatusCallback asrListener, int asrMode, int workMode, boolean noiseCancel, boolean useCache, boolean savePCM, boolean extractWbest, PlaybackCallback audioRecordListener, ToggleCallback preListener, ValueCallback shortAsrListener, ListCallback longAsrListener, RecordCallback translationListener, Context context, long readTimeout, int audioSource, String preferredDevice, int codecType, boolean punctuationEnabled, int protocolMode, ServerLine serverLine, boolean partialResults, boolean agcEnabled) {
        this.sessionKey = sessionKey;
        this.codecType = codecType;
        this.engineType = engineType;
        this.asrMode = asrMode;
        // The override happens before asrMode is used for the preprocessor, the protocol and the
        // local engine init, so all of them see short mode for fusion.
        if (this.engineType == 3) {
            this.asrMode = 1;
        }
        this.partialResults = partialResults;
        this.extractWbest = extractWbest;
        this.playbackCallback = audioRecordListener;
        this.toggleCallback = preListener;
        this.valueCallback = shortAsrListener;
        this.listCallback = longAsrListener;
        this.recordCallback = translationListener;
        // The playback callback is handed to the recorder as well as being kept here, so the
        // recorder can report to it directly.
        this.recorder = new AudioRecorder(audioSource, preferredDevice, audioRecordListener);
        threadPool = Executors.newFixedThreadPool(8);// 执行翻译请求的线程池

        this.context = context;

        if (this.codecType == 0) {
            this.speexEncoder = new SpeexEncoder();
        } else if (this.codecType == 1) {
            this.opusCodec = new OpusUtil();
            // Encoder settings are fixed; encodeChunk always passes 320-sample blocks to this
            // encoder.
            opusCodec.initEncoder(16000, 1, 6);

            if (debugEnabled) {
                opusCodec.initDecoder(16000,1);
            }
        }
        // The mode comes from this.asrMode after the fusion override; all other arguments are
        // literals shared by every engine type.
        preprocessor = PreprocessorFactory.create(
                preListener,
                16000,
                320,
                0L,
                3000L,
                PreprocessorFactory.PreprocessMode.fromCode(this.asrMode),
                readTimeout,
                0,
                true
        );

        this.punctuationEnabled = punctuationEnabled;  // 是否开启翻译
        this.protocolMode = protocolMode;
        // reset is called on PartResultTranslator itself rather than on an instance, so any
        // leftover partial-text state it holds is cleared before this session starts translating.
        if (punctuationEnabled) {
            // 重置分段翻译的状态
            PartResultTranslator.reset();
        }
        this.agcEnabled = agcEnabled;
        if (this.engineType == 1 || this.engineType == 3) {
            // The protocol gets the application context and the short- and long-mode callbacks, so
            // the cloud side can report to them directly.
            this.asrProtocol = new AsrRequestProtocol(this.codecType, sessionKey, recgConfig, this.asrMode, workMode, noiseCancel, useCache, savePCM, this.extractWbest, serverLine, context.getApplicationContext(), 1500, punctuationEnabled,this.partialResults,valueCallback,longAsrListener);
            asrDispatcher = new AsrRequestExecutor(asrProtocol, 2);
        }


        // If getInstance returns null, the local path is silently skipped later, because every
        // feedData and start call on it checks for null.
        if (engineType == 2 || engineType == 3) {
            if (butterflyEngine == null) {
                butterflyEngine = ButterflyEngine.getInstance(engineName);
            }
            if (butterflyEngine != null) {
                butterflyEngine.setListener(asrListener);
                // init runs only if the shared engine is not yet initialised, so a second engine
                // with the same name reuses the earlier init mode.
                if (!butterflyEngine.isInited()) {
                    butterflyEngine.init(this.asrMode);
                }
            }
        }
    }

    /**
     * initialize translate service and callback. 初始化翻译服务和回调接口实例
     */
    private void initTranslation(Context context,String id,int asrMode) {
        // Each call builds a fresh service and retrier and replaces both fields. The callers run
        // it once per qualifying result, always with asrMode 1 and a timestamp as the id.
        this.translationService = new TranslateRequestProtocol.ProtocolBuilder(protocolMode,context,id,true,sessionKey).build();
        this.translationCallback = new TranslationRetrier(translationService,asrMode);
    }

    /**
     * 解码opus，并输出解码后的pcm数据用于调试
     */
    private void decodeOpus(byte[] byteDecode) {
        if(byteDecode != null && byteDecode.length > 0){
            short sDecodeBuf[] = new short[byteDecode.length * 20];

            int decodeSize = opusCodec.decode(byteDecode,sDecodeBuf);

            if(decodeSize > 0){
                short pcmBytes[] = new short[decodeSize];

                System.arraycopy(sDecodeBuf, 0, pcmBytes, 0, decodeSize);
                AudioDebug.dump(pcmBytes);
                Logger.debug(TAG,"decodeOpus,length:" + pcmBytes.length);
            }
        }
    }

    /**
     * Encodes one block and frames it as the four bytes of "opus", then intToBytes(encodedLength),
     * then the payload. It returns null when there is no opus codec, the data is null, or the
     * encoder returns 0 or less; callers push or concatenate that null as is.
     */
    private byte[] encodeChunk(short[] data, int shortsToRead) {
        if (data != null && opusCodec!=null) {
            // The output buffer holds as many bytes as there are input samples (320 at every call
            // site), which limits the size of one encoded frame.
            byte[] outBuf = new byte[shortsToRead];
            int byteEncoded = opusCodec.encode(data,0,outBuf);

            if(byteEncoded > 0){
                byte[] encodedData = new byte[byteEncoded];

                System.arraycopy(outBuf,0,encodedData,0,byteEncoded);
                if (debugEnabled) {
                    decodeOpus(encodedData);
                }

                byte[] opusByte = "opus".getBytes();  // 将Opus四个字节转换为byte数组
                byte[] msgByte = ByteUtils.intToBytes(byteEncoded); // 将分包音频数据长度转换为byte数组

                byte[] msgAndContent = ByteUtils.concatArrays(opusByte,msgByte); // 将Opus字节和分包音频数据长度进行组合
                byte[] chunk = ByteUtils.concatArrays(msgAndContent, encodedData);// 将组合数组和分包音频数据组合为可发送的字节数组
                return chunk;
            }
        }
        return null;
    }

    /**
     * AGC：先累积足够的采样判断是否需要增益，之后按判断结果处理数据
     */
    private short[] applyAgc(int flag, short[] data) {
        if (!agcInitialized) {
            // 合并后使用至少8192个采样点的音频数据进行策略判断
            int len = agcBuffer.length + data.length;
            // The buffer grows by copying on every call until the threshold is met; the new
            // samples are then written at the tail.
            agcBuffer = Arrays.copyOf(agcBuffer, len);
            System.arraycopy(data, 0, agcBuffer, agcBuffer.length - data.length, data.length);
            Logger.debug(TAG,"agcProcess newLen is ："+len);
            if (len < agcMinSamples) return null;

            int[] doAGC = new int[1];
            // The gain decision is made only once per session, from the whole accumulated buffer;
            // doAGC[0] equal to 1 turns gain on.
            AgcUtil.checkAgcInfo(1, agcBuffer, len, 60.0f, 20.0f, doAGC);

            Logger.debug(TAG,"AGC # check packet info, mFirstAgcPackBuffer.length:" + agcBuffer.length + ",doAGC[0]:" + doAGC[0]);
            agcInitialized = true;

            if (doAGC[0] == 1) {
                agcTriggered = true;
                // When gain is on, the first block sent downstream is the whole accumulated
                // buffer, so no collected audio is lost. When gain is off, only the current buffer
                // is returned and the earlier accumulated samples are not sent.
                data = agcBuffer;
                if (toggleCallback != null) {
                    toggleCallback.onToggle(SpeechConfig.engineId,true);
                }
                // Only the first block processed after the decision gets flag 1; later calls pass
                // the caller's flag through.
                flag = 1;
            } else {
                if (toggleCallback != null) {
                    toggleCallback.onToggle(SpeechConfig.engineId,false);
                }
            }
        }

        // Check initialization again and then do the corresponding processing
        // 再次检验初始化才开始走相应处理
        if (agcInitialized) {
            if (agcTriggered) {
                // The output capacity is fixed at 24576 shorts; the result is then trimmed to the
                // length the native call reports.
                short[] outData = new short[12288 * 2];
                int[] outDataLen = new int[1];
                Logger.debug(TAG,"before agcProcess, outData.length:" + outData.length + ",outDataLen.length:" + outDataLen.length + ",outDataLen[0]:" + outDataLen[0]);

                int ret = AgcUtil.processAgc(flag, data, data.length, outData, outDataLen);
                // The null return only happens when a toggle callback is present; without one, the
                // code goes on and copies whatever length processAgc reported.
                if (ret < 0) {
                    if (toggleCallback != null) {
                        toggleCallback.onFinish(SpeechConfig.engineId, 3000, "agc process error,AgcUtil.performAgcProcess() return：" + ret, ErrorMessages.getErrorMessage(3000));
                        return null;
                    }
                }
                Logger.debug(TAG,"after agc, outData.length:" + outData.length + ",outDataLen:" + outDataLen[0]);

                data = new short[outDataLen[0]];
                System.arraycopy(outData, 0, data, 0, outDataLen[0]);
            }
        } else {
            return null;
        }

        return data;
    }

    /**
     * Creates the native AGC state. On failure it reports 3001 and leaves the buffer and flags as
     * they were; on success it clears them so that every start makes a new gain decision.
     */
    private void initAgc() {
        int ret = AgcUtil.createAgc(3, 4);

        if (ret < 0 && toggleCallback != null) {
            toggleCallback.onFinish(SpeechConfig.engineId, 3001, "init agc failed, AgcUtil.initializeAgc return:" + ret, ErrorMessages.getErrorMessage(3001));
        } else {
            agcBuffer = new short[0];
            agcInitialized = false;
            agcTriggered = false;
        }
    }

    /**
     * Tears down in a fixed order. stop() runs first so the recorder halts before its listener is
     * removed. Then the PreProcess looper is quit, the executor is shut down, the callbacks are
     * dropped, the local listener is detached, the log is flushed, and the opus state is freed. It
     * is synchronized with start and stop.
     */
    public synchronized void release() {
        stop();

        if (recorder != null) {
            recorder.removeListener(this);
        }

        if (listCallback != null) {
            listCallback = null;
            Logger.debug(TAG,"release(),mLongAsrListener = null");
        }

        if (this.handler != null) {
            handler.removeMessages(HANDLER_PROCESS_AUDIO);
            // Quitting the looper ends the PreProcess thread; handlerStopped then makes onData
            // return before touching the handler.
            handler.getLooper().quit();
            handlerStopped = true;
        }

        // 释放语音请求处理器
        if (sentencesExecutor !=null) {
            sentencesExecutor.shutdown();
        }

        if (valueCallback != null) {
            valueCallback = null;
            Logger.debug(TAG,"release(),mShortAsrListener = null");
        }
        // 释放录音监听
        if (playbackCallback != null) {
            playbackCallback = null;
            Logger.debug(TAG,"release(), mAudioRecordListener = null");
        }

        // The local engine comes from getInstance rather than being created here, so only its
        // listener is detached and the engine itself stays alive.
        if ((engineType == 2) || (engineType == 3)) {
            if (butterflyEngine != null) {
                butterflyEngine.removeListener();
            }
        }
        if (Logger.isEnabled()) {
            Logger.flush();
        }
        if (opusCodec != null) {
            opusCodec.releaseEncoder();
            if (this.debugEnabled) {
                opusCodec.releaseDecoder();
            }
        }
    }

    /**
     * Relays recorder messages to the playback callback, adding the text looked up for the code.
     */
    @Override
    public void onMessage(int what, String message) {
        if (playbackCallback != null) {
            playbackCallback.onTextResult(SpeechConfig.engineId,what,message, ErrorMessages.getErrorMessage(what));
        }
    }

    /**
     * Once the recorder reports it has started, state 1 makes later start() calls return early and
     * lets stop() stop the recorder directly.
     */
    @Override
    public void onStateChanged(AudioSourceControl control) {
        Logger.debug(TAG,"录音启动完成回调，mStatus = STATUS_STARTED");

        state = 1;
    }

    /**
     * After the recorder ends, state 3 makes the next start() take the non-first path, and it
     * makes stop() do nothing.
     */
    @Override
    public void onError(AudioSourceControl control, int code, Exception e, long totalRecordLen) {
        Logger.debug(TAG,"录音结束完成回调，mStatus = STATUS_DEAD");

        state = 3;
    }

    /**
     * Runs on the recorder's delivery thread. Every buffer goes to the playback callback with its
     * decibel level, and is then queued to the PreProcess handler for engine types 1 to 3. Only
     * cloud short mode with AGC may hold a buffer back or replace it. An unknown engineType
     * returns without logging.
     */
    @Override
    public void onData(AudioSourceControl control, Object data, long packIndex, long sampleIndex, int flag) {
        short[] dataShort = (short[]) data;
        int len = 0;

        if (flag == 1) {
            manualStop = true;
            Logger.debug(TAG,"isManuallyStopRecording:" + manualStop);
        }

        if (playbackCallback != null) {
            playbackCallback.onAudioData(SpeechConfig.engineId,dataShort);
            playbackCallback.onVolumeChanged(SpeechConfig.engineId, AudioUtils.calculateDecibels(dataShort));
        }

        if (engineType == 1) {// 云端
            if (asrMode == 1) {
                if (agcEnabled) {
                    // packIndex is passed as the AGC flag; while AGC is still collecting samples
                    // this returns null and the buffer is not queued.
                    short[] agcData = applyAgc((int) packIndex, dataShort);
                    if (agcData ==null) {
                        return;
                    } else {
                        Logger.debug(TAG,"agcDataLength:" + agcData.length);
                        // This is checked after AGC processing, because the looper may have been
                        // quit by an end packet while samples were being collected.
                        if (handlerStopped) return;
                        Message msg = handler.obtainMessage(HANDLER_PROCESS_AUDIO);
                        msg.obj = agcData;
                        msg.arg1 = flag;
                        handler.sendMessage(msg);
                        len = (dataShort != null) ? dataShort.length : 0;
                    }
                } else {
                    if (handlerStopped) return;
                    Message msg = handler.obtainMessage(HANDLER_PROCESS_AUDIO);
                    msg.obj = dataShort;
                    msg.arg1 = flag;
                    handler.sendMessage(msg);

                    len = (dataShort != null) ? dataShort.length : 0;
                }
            } else {
                if (handlerStopped) return;
                Message msg = handler.obtainMessage(HANDLER_PROCESS_AUDIO);
                msg.obj = dataShort;
                msg.arg1 = flag;
                handler.sendMessage(msg);

                len = (dataShort != null) ? dataShort.length : 0;
            }
        } else if (engineType == 2) {// 本地识别
            if (asrMode == 2) {
                // 手动停止录音时补发一个结束包
                if (manualStop && sentenceEnd && !manualEnd) {
                    short[] endData = new short[] { 0 };
                    if (sentencesExecutor != null) {
                        sentencesExecutor.pushPcmAudio(endData,1,true,true);
                    }
                }

                if (handlerStopped) return;
                Message msg = handler.obtainMessage(HANDLER_PROCESS_AUDIO);
                msg.obj = dataShort;
                msg.arg1 = flag;
                handler.sendMessage(msg);

                len = (dataShort != null) ? dataShort.length : 0;
            } else {
                if (handlerStopped) return;
                Message msg = handler.obtainMessage(HANDLER_PROCESS_AUDIO);
                msg.obj = dataShort;
                msg.arg1 = flag;
                handler.sendMessage(msg);

                len = (dataShort != null) ? dataShort.length : 0;
            }
        } else  if (engineType == 3) {
            // Fusion queues audio the same way; splitting it between cloud and local happens in
            // onPreprocessed.
            if(handlerStopped) return;
            Message msg = handler.obtainMessage(HANDLER_PROCESS_AUDIO);
            msg.obj = dataShort;
            msg.arg1 = flag;
            handler.sendMessage(msg);

            len = (dataShort != null) ? dataShort.length : 0;
        } else {
            return;
        }
        Logger.debug(TAG,"onNewData,dataArray.length:" + len + " packIndex:" + packIndex + " sampleIndex:" + sampleIndex + " flag:" + flag);

    }

    /**
     * Always returns false for partial failures and reports nothing to any callback.
     */
    @Override
    public boolean onPartialFailure(AudioChunk audioChunk, int totalChunks, int failedChunks, int responseCode, Exception exception) {
        return false;
    }

    /**
     * Sends the failure to the short-mode or long-mode callback depending on asrMode; errorCode
     * selects the looked-up text, and responseCode is only part of the message.
     */
    @Override
    public void onFailure(AudioChunk audioChunk, int responseCode, int errorCode, Exception exception) {
        String message = "onAsrFailure,responseCode:" + responseCode;

        if (asrMode == 1) {
            if (valueCallback != null) {
                valueCallback.onNotify(SpeechConfig.engineId, errorCode, message, ErrorMessages.getErrorMessage(errorCode));
            }
        } else {
            if (listCallback != null) {
                listCallback.onMessage(SpeechConfig.engineId, errorCode, message, ErrorMessages.getErrorMessage(errorCode));
            }
        }
    }

    /**
     * Long mode parses the server JSON here; short mode hands parsing to AsrResponseParser. Every
     * path that returns from this method returns true.
     */
    @Override
    public boolean onSuccess(AudioChunk audioChunk, int totalChunks, String message) {
        String src = "";
        if (asrMode == 2) {
            try {
                JSONObject jsonObject = new JSONObject(message);

                // The token is the base offset for every time value. For example, with token 48000
                // and b_frame 100, the start is 48000 + 100*160 = 64000.
                long head_offset = jsonObject.optLong("token"); // 识别token

                int status = jsonObject.optInt("status");

                String data = jsonObject.optString("message");

                // Each cache entry contributes the text of the first vs element of its first
                // result; entries with empty text are skipped, so the list can be shorter than the
                // array.
                JSONArray cacheResultsArray = jsonObject.optJSONArray("cache_results");
                List<LongAsrResponse> cacheResults=new ArrayList<LongAsrResponse>();

                if (cacheResultsArray!=null && cacheResultsArray.length()!=0) {

                    for(int i=0;i<cacheResultsArray.length();i++){

                        JSONObject cacheResultsObject=cacheResultsArray.optJSONObject(i);

                        if(cacheResultsObject != null){
                            JSONArray result = cacheResultsObject.optJSONArray("result");

                            if(result != null && result.length() > 0){
                                JSONObject resultObject = result.optJSONObject(0);
                                if(resultObject != null){
                                    int b_frame = resultObject.optInt("b_frame");
                                    int e_frame = resultObject.optInt("e_frame");
                                    int type = resultObject.optInt("type");
                                    JSONArray vsArray = resultObject.optJSONArray("vs");

                                    if(vsArray!=null && vsArray.length()>0){
                                        JSONObject vs = vsArray.optJSONObject(0);

                                        String s = vs.optString("s");
                                        if(!TextUtils.isEmpty(s)){
                                            cacheResults.add(new LongAsrResponse(b_frame,e_frame,type,s,head_offset,head_offset+b_frame*160,head_offset+e_frame*160));
                                        }

                                    }
                                }
                            }

                        }
                    }
                }

                // Only the first element of result is read for frames, type, text and boosted
                // words.
                JSONArray resultArray = jsonObject.optJSONArray("result");
                int resultBFrame = 0;
                int resultEFrame = 0;
                int resultType = 0;
                ArrayList<String> asrTriggerWords=null;
                JSONArray wbestArray=null;

                if (resultArray != null && resultArray.length() > 0) {
                    JSONObject resultTypeObject = resultArray.optJSONObject(0);

                    if (resultTypeObject != null) {
                        resultBFrame = resultTypeObject.optInt("b_frame");
                        resultEFrame = resultTypeObject.optInt("e_frame");
                        resultType = resultTypeObject.optInt("type");

                        JSONArray vsArray = resultTypeObject.optJSONArray("vs");

                        if (vsArray != null && vsArray.length() > 0) {
                            // The first vs element with non-empty text wins. wbest is taken from
                            // the last visited element that has one, up to and including that
                            // winning element.
                            for (int i = 0; i < vsArray.length(); i++) {
                                JSONObject vsObject = vsArray.optJSONObject(i);
                                if (vsObject != null) {
                                    if(extractWbest && resultType==1&& !vsObject.isNull("wbest")){
                                        wbestArray = vsObject.optJSONArray("wbest");

                                    }
                                    src = vsObject.optString("s");
                                    if (!TextUtils.isEmpty(src)) break;
                                }
                            }
                        }

                        // Strict getters are used here, so a missing boosted or word key throws
                        // JSONException and the whole response is reported as error 9000 instead
                        // of being delivered.
                        if (!resultTypeObject.isNull("gop")) {
                            JSONObject gopObject = resultTypeObject.getJSONObject("gop");
                            if (gopObject != null) {
                                if (!gopObject.isNull("boosted_words_info")) {
                                    JSONArray triggerWordsArray = gopObject.getJSONArray("boosted_words_info");

                                    if (triggerWordsArray != null && triggerWordsArray.length() > 0){
                                        asrTriggerWords=new ArrayList<String>();
                                        for (int j = 0; j < triggerWordsArray.length(); j++) {
                                            JSONObject triggerWordObject = triggerWordsArray.getJSONObject(j);

                                            if (triggerWordObject != null) {
                                                boolean boosted = triggerWordObject.getBoolean("boosted");
                                                if(boosted){
                                                    String triggerWord = triggerWordObject.getString("word");
                                                    if(!TextUtils.isEmpty(triggerWord))asrTriggerWords.add(triggerWord);//add words to ArrayList
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

                // Type 0 is a partial result. A partial with no text, or one at a sentence's end,
                // is not shown. When such a partial arrives on a manual stop, it is reported as
                // timeout 1009.
                if (resultType == 0) {
                    if (TextUtils.isEmpty(src)|| audioChunk.isSentenceEnd()) {
                        if (listCallback != null && audioChunk.isManualStop()) {
                            listCallback.onMessage(SpeechConfig.engineId, 1009, "长时识别超时，服务器最后一个包type = 0", ErrorMessages.getErrorMessage(1009));
                        }
                    } else {
                        if (listCallback != null) {
                            // Partial results carry only a start offset, from b_frame, plus the
                            // chunk's part sequence.
                            listCallback.onCandidates(SpeechConfig.engineId, src, head_offset, head_offset+resultBFrame*160, audioChunk.getPartSeq(),asrTriggerWords);
                        }
                    }
                } else { //type != 0
                    // A non-partial result is delivered if it has text or cache results. If it has
                    // neither and arrives on a manual stop, the recognition is cancelled.
                    if (!TextUtils.isEmpty(src)||cacheResults.size()>0) {
                        if (listCallback != null) {
                            // Final results carry start and end offsets, the cache results and
                            // whether this chunk came from a manual stop.
                            listCallback.onResponse(SpeechConfig.engineId,src, wbestArray,head_offset, head_offset+resultBFrame*160, head_offset+resultEFrame*160, cacheResults, audioChunk.isManualStop(),asrTriggerWords);
                        }
                    } else if (listCallback != null && audioChunk.isManualStop()) {
                        listCallback.onCancel(SpeechConfig.engineId);
                    }
                }

                // 翻译
                if(punctuationEnabled){
                    String toTranslateSrc="";
                    if (resultType==1){
                        toTranslateSrc= PartResultTranslator.extractTranslatable(src,true);
                        PartResultTranslator.reset();//result complete and going to next result
                    }
                    if (resultType==0) {
                        toTranslateSrc= PartResultTranslator.extractTranslatable(src,false);
                    }
                    if (toTranslateSrc.length() > 0) {
                        // The current time serves as the request id, and a new service and retrier
                        // are built for each qualifying result.
                        String tId=String.valueOf(System.currentTimeMillis());//生成时间戳作为请求id

                        initTranslation(context, tId, 1);

                        String finalToTranslateSrc = toTranslateSrc;
                        int finalResultType = resultType;
                        // Numbering happens on the pool thread, in execution order. For example,
                        // partial, partial, final gives the partials 0 and 1, gives the final
                        // finalCounter's current value, and resets partCounter to 0.
                        threadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                int serialNumber;
                                if (finalResultType == 0){
                                    serialNumber=partCounter++;
                                } else {
                                    serialNumber = finalCounter++;
                                    partCounter = 0;
                                }
                                translationCallback.deliver(new TranslationService.TranslationRequest(finalToTranslateSrc,finalResultType, head_offset,serialNumber,!partialResults), AsrTranslateEngine.this, protocolMode, audioChunk.isManualStop());
                            }
                        });
                    }
                }
            } catch (JSONException e)   {
                e.printStackTrace();
                Logger.error(TAG,"JSONException:" + e.getMessage());
                if (listCallback != null) {
                    listCallback.onMessage(SpeechConfig.engineId, 9000, "JSONException in long asr",ErrorMessages.getErrorMessage(9000));
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                if (listCallback != null) {
                    listCallback.onMessage(SpeechConfig.engineId, 1009, "network exception in long asr", ErrorMessages.getErrorMessage(1009));
                }
                return true;
            }
        } else { // 短时识别
            // With extractWbest, a successful RecognizeResult parse is handled and the method
            // returns; otherwise it falls back to the plain parse, and a null result there is
            // reported as 9000. Without extractWbest, a null parse is silently ignored, and parse
            // exceptions are not caught in this method.
            RecognizeResult responseWithWbest=null;
            RecognizeResponse response=null;
            if(extractWbest) {
                try {
                    responseWithWbest = (RecognizeResult) AsrResponseParser.parseAsrResponse(message, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error(TAG,"Exception:" + e.getMessage());
                }
                if (responseWithWbest != null) {
                    int rspState=responseWithWbest.getStatus();
                    String ld=responseWithWbest.getText();
                    if(valueCallback != null) {
                        // Status 1 is a partial payload and is dropped once a final has arrived;
                        // status 2 marks the final. Every other status, 0 included in this branch,
                        // is reported as 8001.
                        switch (rspState) {
                            case 1:
                                if (!finalReceived) valueCallback.onPayload(SpeechConfig.engineId, responseWithWbest, true);
                                break;
                            case 2:
                                finalReceived = true;
                                valueCallback.onPayload(SpeechConfig.engineId, responseWithWbest, true);
                                break;
                            default:
                                valueCallback.onNotify(SpeechConfig.engineId, 8001, "服务端status码错误,status:" + rspState, ErrorMessages.getErrorMessage(8001));
                                break;
                        }
                    }
                    // 初始化翻译服务，并触发对结果进行翻译
                    if(punctuationEnabled) {
                        String tId=String.valueOf(System.currentTimeMillis());
                        initTranslation(context, tId, 1);

                        switch (rspState) {
                            case 1:
                                break;
                            case 2:
                                finalReceived = true;
                                translationCallback.deliver(new TranslationService.TranslationRequest(ld,String.valueOf(System.currentTimeMillis()),!partialResults), this, protocolMode,audioChunk.isSentenceEnd());
                                break;
                            default:
                                break;
                        }
                    }
                    return true;
                }
                try {
                    response = (RecognizeResponse) AsrResponseParser.parseAsrResponse(message,false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error(TAG,"Exception:" + e.getMessage());
                }

                if (response == null) {
                    if (valueCallback != null) {
                        valueCallback.onNotify(SpeechConfig.engineId, 9000, "json 解析异常", ErrorMessages.getErrorMessage(9000));
                    }
                    return true;
                }
            } else {
                response = (RecognizeResponse) AsrResponseParser.parseAsrResponse(message,false);

                if (response == null) {
                    return true;
                }
            }

            // The first content entry is the translation source; with no content, an empty string
            // is sent.
            int rspStatus = response.getStatus();
            String srcText = "";

            List<String> content = response.getContent();
            if (content != null && content.size() > 0) {
                srcText = content.get(0);
            }
            if (valueCallback != null) {
                switch (rspStatus) {
                    case 1:
                        if (!finalReceived) valueCallback.onPayload(SpeechConfig.engineId, response,false);
                        break;
                    case 2:
                        finalReceived = true;
                        valueCallback.onPayload(SpeechConfig.engineId, response,false);
                        break;
                    // Unlike the wbest branch, status 0 gets its own code here (8000).
                    case 0:
                        valueCallback.onNotify(SpeechConfig.engineId, 8000, "服务端没有解码结果，status==0", ErrorMessages.getErrorMessage(8000));
                        break;
                    default:
                        valueCallback.onNotify(SpeechConfig.engineId, 8001, "服务端status码错误,status:" + rspStatus, ErrorMessages.getErrorMessage(8001));
                        break;
                }
            }
            // 初始化翻译服务，并触发对结果进行翻译
            if(punctuationEnabled) {
                String tId=String.valueOf(System.currentTimeMillis());
                initTranslation(context, tId, 1);

                switch (rspStatus) {
                    case 1:
                        break;
                    case 2:
                        finalReceived = true;
                        translationCallback.deliver(new TranslationService.TranslationRequest(srcText,String.valueOf(System.currentTimeMillis()),!partialResults), this, protocolMode,audioChunk.isSentenceEnd());
                        break;
                    default:
                        break;
                }
            }
        }

        return true;
    }

    /**
     * Only cloud engines (type 1) forward translations. In long mode, priority 0 goes to onRecord
     * and anything else to onRecordFinal, and the callback is dropped after a final once the user
     * has stopped manually. In short mode the callback is dropped after the first result, so each
     * session delivers one translation.
     */
    @Override
    public void onModelResult(TranslationService.TranslationRequest tRequestObject,int responseCode, String srcText,boolean asr)    {
        if (recordCallback !=null) {
            if (engineType == 1) {//在线识别
                if (asrMode == 2) {//长时识别
                    if (tRequestObject.priority == 0) {//IntermediateResult
                        recordCallback.onRecord(SpeechConfig.engineId, srcText, tRequestObject.content, tRequestObject.startTime, tRequestObject.attempt, 0);
                    } else {//finalResult

                        recordCallback.onRecordFinal(SpeechConfig.engineId, srcText, tRequestObject.content, tRequestObject.startTime, tRequestObject.attempt, 0,asr);
                        if (manualStop) recordCallback = null;
                    }
                } else {//短时识别
                    recordCallback.onRecordFinal(SpeechConfig.engineId, srcText, tRequestObject.content, tRequestObject.startTime, tRequestObject.attempt, 0,asr);
                    recordCallback = null;
                }
            }
        }
    }

    /**
     * The message shows totalFailures, while the code lookup uses responseCode. The callback is
     * dropped, so later translation results in this session are not delivered.
     */
    @Override
    public void onModelFailure(TranslationService.TranslationRequest requestObject,int totalFailures, int responseCode, Exception cause,boolean asr)   {
        String message = "onTranslateFailure, response code:" + totalFailures;

        if (recordCallback != null) {
            recordCallback.onReport(SpeechConfig.engineId,responseCode, message, ErrorMessages.getErrorMessage(responseCode));
            recordCallback = null;
        }
    }

    /**
     * Flag bits: 1 is sentence begin, 2 is end, 4 is manual stop; for example, flag 6 means end
     * plus manual stop. The end and manual bits are stored for onData, and the audio is then
     * routed by engine type, codec and mode.
     */
    @Override
    public void onPreprocessed(short[] data, int flag, long packIndex, long sampleIndex, Object src) {
        boolean bFirst = (flag & 1) != 0;
        boolean bEnd = (flag & 2) != 0;
        boolean bManualStop = (flag & 4) != 0;

        this.manualEnd = bManualStop;
        this.sentenceEnd = bEnd;

        int len = (data != null) ? data.length : 0;
        Logger.debug(TAG,"data.length:" + len + " flag:" + flag + " sentenceBegin:" + bFirst + " sentenceEnd:" + bEnd + " manualEnd:" + bManualStop);

        if (engineType == 1) {// 使用在线云端提供的语音识别
            if(codecType == 0){// 采用speex编码

                // Speex encodes the whole preprocessed buffer in one call, and the result is
                // pushed together with its length.
                byte[] uploadData = speexEncoder.encodeToBytes(data);

                if (asrMode == 1) {

                    // In short mode the end packet quits the PreProcess looper, so recorder audio
                    // that arrives after the sentence end is no longer preprocessed.
                    if (bEnd && handler != null) {
                        // 停止handler内部线程
                        handler.removeMessages(HANDLER_PROCESS_AUDIO);
                        handler.getLooper().quit();
                        handlerStopped = true;
                    }
                    if (sentencesExecutor != null) {
                        sentencesExecutor.pushEncodedAudio(this, packIndex, sampleIndex, uploadData, uploadData == null ? 0 : uploadData.length ,bFirst, bEnd,bManualStop);
                    }

                } else {
                    if (sentencesExecutor !=null) {
                        sentencesExecutor.pushEncodedAudio(this, packIndex, sampleIndex, uploadData, uploadData == null ? 0 : uploadData.length ,bFirst,bEnd,bManualStop);
                    }
                }
            } else if (codecType == 1) {// 使用OPUS编码
                if (asrMode == 1) {
                    if (!bEnd) {
                        // Opus works in 320-sample blocks, and a tail shorter than 320 is dropped.
                        // For example, 1000 samples give 3 blocks and lose 40. Each block is
                        // pushed separately with the same indexes and flags.
                        int iPcmLoopNum = len / 320;
                        if (iPcmLoopNum > 0) {
                            for (int i = 0; i < iPcmLoopNum; i++) {
                                short[] dataPcm = new short[320];

                                System.arraycopy(data, i * 320, dataPcm, 0, 320);
                                byte[] uploadData = encodeChunk(dataPcm,320);
                                if (sentencesExecutor !=null) {
                                    sentencesExecutor.pushAudio(asrMode,this, packIndex, sampleIndex, uploadData,bFirst, bEnd,bManualStop);
                                }
                            }
                        }
                    } else {
                        // 尾包：停止预处理线程
                        if (handler != null) {
                            handler.removeMessages(HANDLER_PROCESS_AUDIO);
                            handler.getLooper().quit();
                            handlerStopped = true;
                        }

                        // The end packet concatenates all its blocks into one push so that the end
                        // flag travels with the last audio. With fewer than 320 samples it pushes
                        // null, so the executor still sees the end.
                        int iPcmLoopNum = len / 320;
                        if (iPcmLoopNum > 0) {
                            List<byte[]> data2 = new ArrayList<>(iPcmLoopNum);

                            for (int i = 0; i < iPcmLoopNum; i++) {
                                short[] dataPcm = new short[320];

                                System.arraycopy(data, i * 320, dataPcm, 0, 320);
                                byte[] uploadData = encodeChunk(dataPcm,320);

                                data2.add(uploadData);
                            }

                            byte[] uploadData = ByteUtils.concatList(data2);
                            if (sentencesExecutor !=null) {
                                sentencesExecutor.pushAudio(asrMode,this, packIndex, sampleIndex, uploadData, bFirst,bEnd,bManualStop);
                            }
                        } else if (iPcmLoopNum == 0) {
                            if (sentencesExecutor !=null) {
                                sentencesExecutor.pushAudio(asrMode,this, packIndex, sampleIndex, null, bFirst,bEnd,bManualStop);
                            }
                        }
                    }
                } else if (asrMode == 2) {
                    // Logs the debug audio description once the user stops manually, but only when
                    // debugging is enabled.
                    if (this.debugEnabled && bManualStop) {
                        Logger.debug(TAG,AudioDebug.describe("pcm"));
                    }

                    // Long mode uses the same block splitting and end handling as short mode but
                    // leaves the looper running, so audio keeps flowing for later sentences.
                    if (!bEnd) {
                        int iPcmLoopNum = len / 320;
                        if (iPcmLoopNum > 0) {
                            for (int i = 0; i < iPcmLoopNum; i++) {
                                short[] dataPcm = new short[320];

                                System.arraycopy(data, i * 320, dataPcm, 0, 320);
                                byte[] uploadData = encodeChunk(dataPcm,320);
                                if (sentencesExecutor !=null) {
                                    sentencesExecutor.pushAudio(asrMode,this, packIndex, sampleIndex, uploadData, bFirst,bEnd,bManualStop);
                                }
                            }
                        }
                    } else {
                        int iPcmLoopNum = len / 320;
                        if (iPcmLoopNum > 0) {
                            List<byte[]> data2 = new ArrayList<>(iPcmLoopNum);

                            for (int i = 0; i < iPcmLoopNum; i++) {
                                short[] dataPcm = new short[320];

                                System.arraycopy(data, i * 320, dataPcm, 0, 320);
                                byte[] uploadData = encodeChunk(dataPcm,320);
                                data2.add(uploadData);
                            }

                            byte[] uploadData = ByteUtils.concatList(data2);
                            if (sentencesExecutor != null) {
                                sentencesExecutor.pushAudio(asrMode, this, packIndex, sampleIndex, uploadData, bFirst, bEnd, bManualStop);
                            }
                        } else if (iPcmLoopNum == 0) {
                            if (sentencesExecutor != null) {
                                sentencesExecutor.pushAudio(asrMode, this, packIndex, sampleIndex, null, bFirst, bEnd, bManualStop);
                            }
                        }
                    }
                }
            }
        } else if (engineType == 2){// 使用本地识别
            // Local short mode feeds the engine directly, with the end bit marking the last
            // buffer; local long mode goes through the executor's PCM path instead.
            int dataSize = 0;

            if (data != null) dataSize = data.length;

            if (asrMode == 1) {// short asr
                Logger.debug(TAG,"mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT");

                if (butterflyEngine != null) {
                    if (bEnd) {
                        butterflyEngine.feedData(data, dataSize, true);
                    } else {
                        butterflyEngine.feedData(data, dataSize, false);
                    }
                }
            } else if (asrMode == 2) {// long asr
                Logger.debug(TAG,"mAsrMode==SogouAsrTranslateEngine.ASR_MODE_LONG");

                if (sentencesExecutor !=null) {
                    sentencesExecutor.pushPcmAudio(data,len,bEnd,bManualStop);
                }
            }
        } else if (engineType == 3) {// 使用在线与本地融合的语音识别
            // Fusion uploads to the cloud only when the network is available at that buffer, but
            // it always feeds the local engine, so recognition continues locally while offline.
            int dataSize = 0;

            if (data != null) dataSize = data.length;

            byte[] uploadData = null;

            if(codecType == 0){ //采用speex编码
                uploadData = speexEncoder.encodeToBytes(data);

                if (bEnd) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (sentencesExecutor != null) {
                            sentencesExecutor.pushEncodedAudio(this, packIndex, sampleIndex, uploadData, uploadData == null ? 0 : uploadData.length,bFirst,  bEnd,bManualStop);
                        }
                    }

                    if (butterflyEngine != null) {
                        butterflyEngine.feedData(data, dataSize, true);
                    }
                } else {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (sentencesExecutor != null) {
                            sentencesExecutor.pushEncodedAudio(this, packIndex, sampleIndex, uploadData, uploadData == null ? 0 : uploadData.length, bFirst, bEnd, bManualStop);
                        }
                    }

                    if (butterflyEngine != null) {
                        butterflyEngine.feedData(data, dataSize, false);
                    }
                }
            } else if (codecType == 1) {
                // The opus fusion end packet concatenates blocks as in cloud mode, or pushes null
                // when there is under one block, before giving the local engine its final buffer.
                if (bEnd) {
                    if (NetworkUtils.isNetworkAvailable(context)) {// 网络可用时才上传云端
                        int iPcmLoopNum = len / 320;
                        if (iPcmLoopNum > 0) {
                            List<byte[]> data2 = new ArrayList<>(iPcmLoopNum);
                            for (int i = 0; i < iPcmLoopNum; i++) {
                                short[] dataPcm = new short[320];

                                System.arraycopy(data, i * 320, dataPcm, 0, 320);
                                byte[] uploadData1 = encodeChunk(dataPcm,320);
                                data2.add(uploadData1);
                            }

                            byte[] uploadData2 = ByteUtils.concatList(data2);
                            if (sentencesExecutor != null) {
                                sentencesExecutor.pushAudio(asrMode, this, packIndex, sampleIndex, uploadData2, bFirst, bEnd, bManualStop);
                            }
                        } else if (iPcmLoopNum == 0) {
                            if (sentencesExecutor != null) {
                                sentencesExecutor.pushAudio(asrMode, this, packIndex, sampleIndex, null, bFirst, bEnd, bManualStop);
                            }
                        }
                    }
                    if (butterflyEngine != null) {
                        butterflyEngine.feedData(data,dataSize,true);
                    }
                } else {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        int iPcmLoopNum = len / 320;
                        if (iPcmLoopNum > 0) {
                            for (int i = 0; i < iPcmLoopNum; i++) {
                                short[] dataPcm = new short[320];

                                System.arraycopy(data, i * 320, dataPcm, 0, 320);
                                uploadData = encodeChunk(dataPcm,320);
                                if (sentencesExecutor != null) {
                                    sentencesExecutor.pushAudio(asrMode, this, packIndex, sampleIndex, uploadData, bFirst, bEnd, bManualStop);
                                }
                            }
                        }
                    }
                    if (butterflyEngine != null) {
                        butterflyEngine.feedData(data,dataSize,false);
                    }
                }
            }
        }
    }

    /**
     * Forwards preprocessing errors to the toggle callback together with their source.
     */
    @Override
    public void onPreprocessError(String source, int code, String message, Exception cause, Object listener) {
        if (toggleCallback != null) {
            toggleCallback.onUpdate(SpeechConfig.engineId, code, message, source);
        }
    }

    /**
     * Ignores both arguments and only tells the long-mode callback that the work is done.
     */
    @Override
    public synchronized void configure(boolean success, Object target) {
        if (listCallback != null) {
            listCallback.onDone(SpeechConfig.engineId);
        }
    }

    /***
     * 开始录音并启动识别
     */
    public synchronized void start() {
        Logger.debug(TAG,"AsrTranslateManager#start(), mStatus:" + state);

        // These must be cleared before recording begins, because onData and onPreprocessed read
        // them as soon as audio arrives.
        manualStop = false;
        handlerStopped = false;
        finalReceived = false;
        manualEnd = false;
        sentenceEnd = false;

        if (engineType == 1) {
            // 在线识别需要网络
            if (!NetworkUtils.isNetworkAvailable(context)) {
                if (asrMode == 1) {
                    if (valueCallback != null) {
                        valueCallback.onNotify(SpeechConfig.engineId, 1000, "网络不可用", ErrorMessages.getErrorMessage(1000));
                    }
                } else {
                    if (listCallback != null) {
                        listCallback.onMessage(SpeechConfig.engineId, 1000, "网络不可用", ErrorMessages.getErrorMessage(1000));
                    }
                }
                return;
            }
        }

        // The recorder has already reported start, so a second call does nothing.
        if (state == 1) return;

        boolean firstStart = (state == 0);

        Logger.debug(TAG,"AsrTranslateManager # start(),firstStart:" + firstStart);

        if ((engineType == 1) || (engineType == 3)) {
            long audTime = 0;

            // Short-mode cloud and fusion engines receive the protocol's start time; it is 0 when
            // no protocol exists.
            if ((asrMode == 1) && (valueCallback != null)) {
                if (asrProtocol != null) {
                    audTime = asrProtocol.getStartTime();
                }

                valueCallback.onDuration(SpeechConfig.engineId, audTime);
            }
        }



        if (firstStart) {
            if (engineType == 1 || engineType == 3) {
                if (sentencesExecutor == null) {
                    sentencesExecutor = new SentencesAsrExecutor(asrDispatcher,engineType,codecType);
                }
            } else if (engineType == 2) {
                if (sentencesExecutor == null) {
                    sentencesExecutor = new SentencesAsrExecutor(butterflyEngine,engineType);
                }
            }

            // The listener is registered before recording is switched on, so the first buffer
            // reaches onData.
            recorder.addListener(this);
            recorder.setRecording(true);

            PreProcessThread thread = new PreProcessThread();
            thread.start();
            // HandlerThread.getLooper waits until the thread's looper is ready, and the thread
            // itself is the Handler.Callback, so queued audio lands in
            // PreProcessThread.handleMessage.
            handler = new Handler(thread.getLooper(), thread);
        } else {
            // When state is not 0, only setRecording(false) is called on the recorder, and no new
            // executor or preprocessing thread is created.
            recorder.setRecording(false);
        }

        // AGC applies only to cloud short mode, matching the only branch in onData that calls
        // applyAgc.
        if ((engineType == 1) && (asrMode == 1)) {
            if (agcEnabled) {
                initAgc();
            }
        }

        if ((engineType == 2) || (engineType == 3)) {
            if (butterflyEngine != null) {
                butterflyEngine.start();
            }
        }
    }

    /***
     * 停止录音
     */
    public synchronized void stop() {
        boolean needStop = (state == 1) ||
                (state == 2);
        if (state != 0) {
            if (needStop) {
                recorder.stop();
                if (agcBuffer != null) {
                    agcBuffer = null;
                }
                if (toggleCallback != null) {
                    toggleCallback = null;
                    Logger.debug(TAG,"stop(), mPreprocessListener = null");
                }
            }
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    recorder.stop();

                                                                    if (agcBuffer != null) {
                                                                        agcBuffer = null;
                                                                    }

                                                                    if ((engineType == 2) || (engineType == 3)) {
                                                                        ButterflyEngine engine = butterflyEngine;
                                                                    }

                                                                    if (toggleCallback != null) {
                                                                        toggleCallback = null;
                                                                        Logger.debug(TAG,"stop(), mPreprocessListener = null");
                                                                    }
                                                                }
                                                            }
                    , 300);
            Logger.debug(TAG,"stop(), mPreprocessListener = null不能stop停止录音，给用户提示（录音时间过短，重试）,mStatus == STATUS_UNINITED");

        }
    }

    /**
     * Calls stop() when the object is collected; release() is not called here, so the looper, the
     * executor and the codec are not freed by this path.
     */
    @Override
    protected void finalize() throws Throwable {
        stop();

        super.finalize();
    }
}
