/*
 * Runs one speech-recognition session. startRecognition chooses online recognition or the offline
 * ButterflyEngine, and startEngine builds the engine through RecognizerFactory with six callback
 * objects. Those callbacks turn engine events into Bundles and post them to a main-looper Handler.
 * The Handler either does engine housekeeping itself (release, restart, error timeout) or passes
 * the message to dispatchMessage, which maps it to SpeechListener calls such as onProgress,
 * onCandidates, onResult and onError. The flags the callbacks set (listening, speechStarted,
 * pendingRestart, resultReceived, partialSent) decide what gets posted. Subclasses supply
 * createConfig and may override the empty hook methods that the callbacks call next to the
 * messages they post.
 */
package app.voice.settings;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.R;
import app.offline.speech.OfflineSpeechConfig;
import app.offline.speech.TextBuffer;
import app.params.LongAsrResponse;
import app.params.RecognizeConfig;
import app.params.RecognizeResponse;
import app.params.RecognizeResult;
import app.params.SessionKey;
import app.speech.SpeechListener;
import app.speech.asr.SpeechConfig;
import app.speech.callback.ListCallback;
import app.speech.callback.PlaybackCallback;
import app.speech.callback.RecordCallback;
import app.speech.callback.StatusCallback;
import app.speech.callback.ToggleCallback;
import app.speech.callback.ValueCallback;
import app.voice.config.RecordConfig;
import app.voice.factory.RecognizerFactory;
import app.voice.util.ClientIdBuilder;
import app.voice.util.ErrorMessages;

import com.evrovan.speech.butterfly.ButterflyEngine;
import com.evrovan.speech.utils.AudioUtils;
import com.evrovan.speech.utils.Logger;
import com.evrovan.speech.utils.ResultHolder;
import com.sohu.inputmethod.settings.SettingManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Subclasses must implement createConfig. The constructor calls it before the subclass constructor
 * body runs, so it cannot rely on subclass fields being initialised yet.
 */
public abstract class SpeechRecognizerBase {
    // session states
    private static int stateIdle = 0;
    /**
     * Values for sessionStatus and pendingState. sessionStatus becomes stateDone when a recordType
     * 3 partial is dispatched. From then on onPayload posts no more status-2 results until
     * resetState sets it back to stateIdle.
     */
    private static int stateActive = 1;
    private static int stateDone = 2;
    /**
     * These are the `what` codes for mainHandler. toEngineMode compares them by value, so the
     * values must not change.
     */
    private static final int MSG_STOP_DETECT = 0;
    private static final int MSG_NOTIFY_VOLUME = 1;
    private static final int MSG_NOTIFY_DETECT = 2;
    private static final int MSG_NOTIFY_ERROR = 3;
    private static final int MSG_NOTIFY_PARTIAL = 4;
    private static final int MSG_NOTIFY_SENTENCE = 5;
    private static final int MSG_RESET_ENGINE = 6;
    private static final int MSG_RESTART_RECORDER = 7;
    private static final int MSG_SEND_KEYNAME = 8;
    /**
     * Posted 10000 ms after MSG_NOTIFY_DETECT is dispatched. A session-ending partial or an error
     * removes it first; otherwise it raises -10009 for recordType 2 and -10007 for any other type.
     */
    private static final int MSG_NOTIFY_ERROR_TIMEOUT = 9;
    /**
     * Posted with the duration in nanoseconds as obj by onDuration and onTimeout. The handler only
     * removes queued copies and forwards nothing.
     */
    private static final int MSG_SEND_TIMEOUT_MESSAGE = 10;
    /**
     * Null when the system service is not available. requestFocus and abandonFocus then return -1
     * without touching the music stream.
     */
    private AudioManager audioManager = null;
    /**
     * wasMusicActive and savedVolume record what requestFocus saw. abandonFocus unmutes only a
     * stream that was playing at a non-zero volume.
     */
    private boolean wasMusicActive;
    private int savedVolume;
    private Handler mainHandler;
    /**
     * Set when recordType 1 delivers a status-2 payload. It then blocks later status-1 text until
     * resetState or startRecognition clears it.
     */
    private boolean partialSent = false;
    /**
     * Rewritten by toEngineMode on every dispatched message. It is reset to 0 by startEngine and
     * resetState.
     */
    protected int mode;
    /**
     * Set by recognizerListener.onBegin and cleared by the recorder's onResume. Volume updates
     * pass only while it is true, and onResume reports -10003 if it never became true.
     */
    private boolean listening = false;
    /**
     * Only used to derive the key name in sendEncodedAudio.
     */
    private int sampleRate = 16000;
    /**
     * frameCount and lastVolume are zeroed whenever the recorder pauses or resumes.
     */
    private int frameCount;
    private double lastVolume;
    private int sessionStatus = stateIdle;
    /**
     * True after onResponse and false after onCandidates. Together with resultReceived it decides,
     * in the recorder's onResume, whether a segmentMode 2 session waits for a result or is stopped
     * at once.
     */
    protected boolean speechStarted = false;
    /**
     * Set by the recorder's onResume in segmentMode 2. Later final results from onResponse or
     * onRecordFinal then stop and release the engine.
     */
    protected boolean pendingRestart = false;
    /**
     * Set by onRecordFinal. In extended mode it is cleared again by onCandidates and onResponse.
     */
    protected boolean resultReceived = false;
    private int pendingState;
    /**
     * Package-visible. Set only on the offline paths of startRecognition, and nulled by release
     * and releaseEngine.
     */
    ButterflyEngine butterflyClient;
    /**
     * tempText holds interim sentence pieces and sentenceText holds committed sentences. Both are
     * created in startRecognition only when segmentMode is not 1, and textListener appends to
     * them.
     */
    private StringBuilder tempText;
    private StringBuilder sentenceText;
    /**
     * Highest sentence token seen so far. startRecognition sets it to -1 so the first token is
     * accepted.
     */
    private long lastToken;
    /**
     * Set true by startEngine and onResponse. Cleared by onCandidates and by convertResult for any
     * text, and set again there for status 2.
     */
    private boolean sessionActive;
    /**
     * Id passed to engine.start. The recorder's onResume compares its first argument against it.
     */
    private int sessionId;

    /**
     * Splits interim text into pieces for staggered sending when autoStart is on. Reset whenever a
     * final result arrives.
     */
    private TextBuffer textProcessor;
    private SpeechListener resultListener;
    /**
     * Created by startEngine. While it is null, dispatchMessage delivers nothing to the listener.
     */
    private SpeechConfig engine;
    protected RecordConfig config;
    protected Context context;
    
    /** Create the recognition request configuration. */
    public abstract RecordConfig createConfig();

    /** * Internal base constructor.
     * Used by subclasses to initialize the context and core components.
     */
    public SpeechRecognizerBase(Context ctx) {
        // Field initialisers, including the six callback objects, have already run here, so they
        // exist before initComponents and any later startEngine.
        Logger.setEnabled(false);
        // Bound to the main looper. Every handleMessage call, and with it dispatchMessage,
        // releaseEngine and startEngine, runs on the main thread whichever thread posted the
        // message.
        mainHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (msg == null) {
                    return;
                }
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_STOP_DETECT:
                        // Queued duplicates of the stop message are dropped, so a burst of posts
                        // reaches the listener once.
                        removeMessages(MSG_STOP_DETECT);
                        SpeechRecognizerBase.this.dispatchMessage(MSG_STOP_DETECT, msg.getData());
                        break;
                    case MSG_NOTIFY_VOLUME:
                        SpeechRecognizerBase.this.dispatchMessage(MSG_NOTIFY_VOLUME, msg.getData());
                        break;
                    case MSG_NOTIFY_DETECT:
                    case MSG_NOTIFY_ERROR:
                    case MSG_NOTIFY_PARTIAL:
                        // A detect, error or partial message discards every queued sentence
                        // update, including staggered pieces from sendTextDelayed that have not
                        // fired yet. Stale interim text therefore cannot arrive after it.
                        removeMessages(MSG_NOTIFY_SENTENCE);
                        removeMessages(msg.what);
                        SpeechRecognizerBase.this.dispatchMessage(msg.what, msg.getData());
                        break;
                    case MSG_NOTIFY_SENTENCE:
                        SpeechRecognizerBase.this.dispatchMessage(MSG_NOTIFY_SENTENCE, msg.getData());
                        break;
                    case MSG_RESET_ENGINE:
                        removeMessages(MSG_RESET_ENGINE);
                        // Tears the engine down but keeps the message queue and audio focus.
                        releaseEngine();
                        break;
                    case MSG_RESTART_RECORDER:
                        // Recreates the engine on the main thread. startEngine also gives the
                        // session a new id, so recorder callbacks from the old session are
                        // ignored.
                        startEngine();
                        removeMessages(MSG_RESTART_RECORDER);
                        break;
                    case MSG_SEND_KEYNAME:
                        SpeechRecognizerBase.this.dispatchMessage(MSG_SEND_KEYNAME, msg.getData());
                        break;
                    case MSG_NOTIFY_ERROR_TIMEOUT:
                        removeMessages(MSG_NOTIFY_ERROR_TIMEOUT);
                        // The timeout code depends on the record type: recordType 2 gets -10009,
                        // and every other type, or a missing config, gets -10007.
                        if (config != null && config.recordType == 2) {
                            notifyError(-10009, null);
                        } else {
                            notifyError(-10007, null);
                        }
                        break;
                    case MSG_SEND_TIMEOUT_MESSAGE:
                        removeMessages(MSG_SEND_TIMEOUT_MESSAGE);
                        break;
                }
            }
        };
        this.context = ctx;
        initComponents();
    }

    /** Map a handler message code to the engine mode. */
    private int toEngineMode(int status) {
        // Only codes 0 to 4 change the mode. MSG_STOP_DETECT, MSG_NOTIFY_VOLUME and
        // MSG_NOTIFY_DETECT map to 0, 1 and 2, MSG_NOTIFY_ERROR maps to 10, and MSG_NOTIFY_PARTIAL
        // maps to 11. Any other code, for example MSG_NOTIFY_SENTENCE, leaves the current mode in
        // place.
        int mode = this.mode;
        if (status == 0) {
            return 0;
        }
        if (status == 1) {
            return 1;
        }
        if (status == 2) {
            return 2;
        }
        if (status == 3) {
            return 10;
        }
        if (status != 4) {
            return mode;
        }
        return 11;
    }

    /**
     * Fields are copied as written: the response status comes from the result's status, and that is
     * the value onPayload tests as status. When the text is null, content stays empty and
     * onPayload only calls onResult.
     */
    private RecognizeResponse convertResult(RecognizeResult data) {
        RecognizeResponse resp = new RecognizeResponse();
        if (data != null) {
            resp.setAmount(data.getAmount());
            resp.setDouTuData(data.getDouTuData());
            resp.setMessage(data.getMessage());
            resp.setStatus(data.getStatus());
            List<String> list = new ArrayList<>();
            if (data.getText() != null) {
                list.add(data.getText());
                // Any non-null text first clears sessionActive, and a status-2 result sets it
                // again. After a classic payload with text, the flag tells whether that text had
                // status 2.
                if (this.sessionActive) {
                    this.sessionActive = false;
                }
                if (data.getStatus() == 2) {
                    this.sessionActive = true;
                }
            }
            resp.setContent(list);
        }
        return resp;
    }

    /**
     * Without a listener dispatchMessage delivers nothing. Callbacks still queue messages and
     * still call the hooks.
     */
    public void setResultListener(SpeechListener listener) {
        resultListener = listener;
    }

    /** Clean up resources and engine instances to prevent memory leaks. */
    public void release() {
        // Unlike releaseEngine, this also clears every queued message, including pending timeouts
        // and staggered sentences, and gives audio focus back. Nothing already queued reaches the
        // listener afterwards.
        SpeechConfig speechConfig = engine;
        if (speechConfig != null) {
            speechConfig.stop();
            engine.prepare();
            engine = null;
        }
        ButterflyEngine butterflyEngine = butterflyClient;
        if (butterflyEngine != null) {
            butterflyEngine.release();
            butterflyClient = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        abandonFocus();
    }

    /** * Optional callbacks for subclasses to override.
     */
    public void onVolume(double v) {
    }

    /**
     * Called by onPayload after it has queued its messages, and also when the payload had no
     * content. result is the object as received, before any conversion.
     */
    public void onResult(Object result, boolean isRecognizeResult) {
    }

    /**
     * Called by the recorder callback after its code has gone to notifyError.
     */
    public void onWarning(int i, String str, String str2) {
    }

    /**
     * Called when the recorder pauses, after the key name is sent and the frame counters are
     * reset.
     */
    public void onStopped() {
    }

    /**
     * Called when the recorder reports a state change, after audio focus has been requested.
     */
    public void onBegin() {
    }

    /**
     * Called at the end of the recorder's onResume, except on the recordType 2 path that returns
     * early.
     */
    public void onEnd() {
    }

    /**
     * Called from recognizerListener.onFinish with the same code that was passed to notifyError.
     */
    public void onError(int i, String str, String str2) {
    }

    /**
     * Receives the flag passed to recognizerListener.onToggle.
     */
    public void onStart(boolean resumed) {
    }

    /**
     * Called when cloudListener.onStart fires.
     */
    public void onReady() {
    }

    /**
     * Called by sessionListener.onCandidates for non-empty text unless autoStop is off. partNo is
     * the value that arrived there as endTime.
     */
    public void onPartialResult(String text, long token, long begin, int partNo) {
    }

    /**
     * Called by sessionListener.onResponse for non-empty text, after the final result has been
     * queued.
     */
    public void onFinalResult(String text, long token, long begin, long end, List<LongAsrResponse> results, boolean sessionEnd) {
    }

    /**
     * Called by textListener.onRecord for non-empty sentences, after the combined text has been
     * posted.
     */
    public void onSentence(String sentence, String winId, long token, int begin, int end) {
    }

    /**
     * Called by textListener.onRecordFinal whenever config is set, even for an empty sentence.
     */
    public void onSentenceEnd(String sentence, String winId, long token, int begin, int end, boolean sessionEnd) {
    }

    /**
     * Dispatches the result based on the message type and forwards it to the
     * listener.
     *
     * @param dispatchType The source message code (e.g., MSG_NOTIFY_DETECT).
     * @param state        The bundle containing the recognition results.
     */
    private void dispatchMessage(int dispatchType, Bundle state) {
        // The mode is updated before the engine and listener check, so it changes even when the
        // message is then dropped. Messages are ignored while engine is null, which holds after
        // releaseEngine until startEngine builds a new engine.
        this.mode = toEngineMode(dispatchType);
        if (this.engine != null && this.resultListener != null) {
            if (dispatchType == MSG_STOP_DETECT) {
                // A message without IS_STOP, such as the empty one posted by the recorder's
                // onStateChanged, ends in the listener's onEnd whether its bundle is empty or
                // null. Only sendStop(true) stops the engine and calls onStart.
                if (!(state != null ? state.getBoolean("IS_STOP") : false)) {
                    this.resultListener.onEnd();
                } else {
                    stopEngine();
                    this.resultListener.onStart();
                }
            } else if (dispatchType == MSG_NOTIFY_VOLUME) {
                double volume = 0.0d;
                if (state != null) {
                    volume = state.getDouble("VOICE_VOLUME", 0.0d);
                }
                this.resultListener.onProgress((float) volume);
            } else if (dispatchType == MSG_NOTIFY_DETECT) {
                // Arms the no-result timeout. Unless a session-ending partial or an error removes
                // it within 10000 ms, the handler raises a timeout error.
                this.mainHandler.sendEmptyMessageDelayed(MSG_NOTIFY_ERROR_TIMEOUT, 10000L);
            } else if (dispatchType != MSG_NOTIFY_SENTENCE) {
                if (dispatchType == MSG_NOTIFY_PARTIAL) {
                    if (state == null) {
                        return;
                    }
                    if (this.config != null && this.config.recordType == 3) {
                        // For recordType 3 the first dispatched partial marks the session done.
                        // onPayload then stops posting further status-2 results.
                        this.sessionStatus = stateDone;
                    }
                    // SESSIONEND defaults to true, so partials from onPayload, which never set it,
                    // always cancel the timeout. Only onResponse and onRecordFinal can pass false.
                    if (state.getBoolean("SESSIONEND", true)) {
                        this.mainHandler.removeMessages(MSG_NOTIFY_ERROR_TIMEOUT);
                    }
                    // In extended mode the candidates are not forwarded here at all.
                    if (!state.getBoolean("TRANSLATE_PART", false)) {
                        this.resultListener.onCandidates(state.getStringArrayList("KEY_CANDIDATE_LIST"));
                    }
                } else if (dispatchType == MSG_NOTIFY_ERROR) {
                    if (state == null) {
                        return;
                    }
                    this.mainHandler.removeMessages(MSG_NOTIFY_ERROR_TIMEOUT);
                    // The error text defaults to a single space when MESSAGE is absent. The engine
                    // is then released, so later messages for this session are ignored.
                    this.resultListener.onError(state.getString("MESSAGE", " "));
                    releaseEngine();
                } else if (dispatchType == MSG_SEND_KEYNAME && state == null) {
                    return;
                }
            } else if (state != null) {
                // Sentence text defaults to an empty string and is always reported as a non-final
                // result.
                this.resultListener.onResult(state.getString("MESSAGE", ""), false);
            }
        }
    }

    /**
     * At most one error is queued at a time. The engine is cancelled before posting, and the text
     * is the given message, or else comes from ErrorMessages for the code.
     */
    private void notifyError(int code, String message) {
        // The check looks only at queued messages. While one error waits, later codes and texts
        // are dropped, but an error arriving after the first has been handled is queued again and
        // cancels the engine again.
        Message msg;
        if (this.mainHandler.hasMessages(MSG_NOTIFY_ERROR)) {
            return;
        }
        cancelEngine();
        Bundle bundle = new Bundle();
        bundle.putInt("ERRO_CODE", code);
        bundle.putString("MESSAGE", message != null ? message : ErrorMessages.getErrorMessage(code));
        msg = this.mainHandler.obtainMessage(MSG_NOTIFY_ERROR);
        msg.setData(bundle);
        this.mainHandler.sendMessage(msg);
    }

    public void onSessionEnd() {
}

    /**
     * Empty or null names are not sent. MSG_SEND_KEYNAME only passes through dispatchMessage,
     * which leaves the mode unchanged and makes no listener call for it.
     */
    private void sendKeyName(String keyName) {
        Message msg;
        if (TextUtils.isEmpty(keyName)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_NAME", keyName);
        msg = this.mainHandler.obtainMessage(MSG_SEND_KEYNAME);
        msg.setData(bundle);
        this.mainHandler.sendMessage(msg);
    }

    /**
     * Reads config.extended, so callers must have checked config first. Each piece is an ordinary
     * MSG_NOTIFY_SENTENCE that a later detect, error or partial message removes if it has not
     * fired yet.
     */
    private void sendTextDelayed(String text, int delayMillis) {
        Message msg;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE", text);
        bundle.putBoolean("TRANSLATE_PART", this.config.extended);
        msg = this.mainHandler.obtainMessage(MSG_NOTIFY_SENTENCE);
        msg.setData(bundle);
        this.mainHandler.sendMessageDelayed(msg, delayMillis);
    }

    public void onAudioData(short[] shorts) {
    }

    /**
     * The listener receives the level as a float through onProgress.
     */
    private void sendVolume(double volDec) {
        Bundle bundle = new Bundle();
        bundle.putDouble("VOICE_VOLUME", volDec);
        Message msg = this.mainHandler.obtainMessage(MSG_NOTIFY_VOLUME);
        msg.setData(bundle);
        this.mainHandler.sendMessage(msg);
    }

    /**
     * With isStop true, dispatchMessage stops the engine without releasing it and calls the
     * listener's onStart. Callers that need a full teardown post MSG_RESET_ENGINE right after.
     */
    private void sendStop(boolean isStop) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_STOP", isStop);
        Message msg = this.mainHandler.obtainMessage(MSG_STOP_DETECT);
        msg.setData(bundle);
        this.mainHandler.sendMessage(msg);
    }

    public void onCancelError(int i, String str, String str2) {
    }

    /**
     * The same instance is passed to requestAudioFocus and abandonAudioFocus, which is how the
     * release matches the request.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focus) {
            // AUDIOFOCUS_LOSS gives up focus and restores the music stream.
            if (focus == AudioManager.AUDIOFOCUS_LOSS) {
                abandonFocus();
            }
        }
    };

    /** Restore the system audio focus after recording. */
    private int abandonFocus() {
        // Unmutes music only when the latest requestFocus found it playing at a non-zero volume.
        // The saved volume is not written back, because the stream was muted rather than lowered.
        // Returns the AudioManager result, or -1 without an AudioManager.
        if (this.audioManager == null) {
            return -1;
        }
        if (this.wasMusicActive && this.savedVolume != 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            } else {
                this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
        }
        return this.audioManager.abandonAudioFocus(this.audioFocusListener);
    }
    public void onCloudError(int i, String str, String str2) {
    }

    public void onFinish() {
    }

    /** Initialize shared components like TextBuffer and AudioManager. */
    private void initComponents() {
        // createConfig's return value is not stored here. config, and setDeviceInfo below, which
        // reads it, depend on createConfig assigning the field itself.
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        createConfig();
        this.textProcessor = new TextBuffer();
        setDeviceInfo();
        ResultHolder.getInstance().reset();
    }

    /** Stop the engine and release resources. */
    private void releaseEngine() {
        // Unlike release, this leaves queued messages and audio focus alone. It runs on
        // MSG_RESET_ENGINE and after an error has been dispatched.
        SpeechConfig speechConfig = this.engine;
        if (speechConfig != null) {
            speechConfig.stop();
            this.engine.prepare();
            this.engine = null;
        }
        if (this.butterflyClient != null) {
            this.butterflyClient.release();
            this.butterflyClient = null;
        }
    }

    /** Request system audio focus to ensure exclusive access to the microphone. */
    private int requestFocus() {
        // Music that is playing is muted for recording (ADJUST_MUTE from API 23 on), and the state
        // is saved for abandonFocus.
        if (this.audioManager == null) {
            return -1;
        }
        // The flags are overwritten on every request, so abandonFocus acts on the state seen by
        // the most recent one.
        this.wasMusicActive = this.audioManager.isMusicActive();
        if (this.wasMusicActive) {
            this.savedVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (this.savedVolume != 0) {
                if (Build.VERSION.SDK_INT >= 23) {
                    this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                } else {
                    this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                }
            }
        }
        return this.audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /** Send the key name derived from the sample rate to the handler. */
    private void sendEncodedAudio() {
        // Runs only with pauseEnabled. sampleRate never changes, so AudioUtils.encode gets the
        // same input on every pause.
        if (this.config != null && this.config.pauseEnabled) {
            sendKeyName(AudioUtils.encode(this.sampleRate));
        }
    }

    public void onSocketError(int i, String str, String str2) {
    }

    public void onNetError(int i, String str, String str2) {
    }

    /** Start the recognition engine and reset required states/sessions. */
    private void startEngine() {
        // The factory receives all six callbacks. If it returns null, nothing starts, no error is
        // posted, and dispatchMessage keeps ignoring messages.
        this.mode = 0;
        this.engine = RecognizerFactory.createRecognizer(this.context, this.config, this.recorderListener, this.recognizerListener, this.processListener, this.sessionListener, this.textListener, this.cloudListener);
        if (this.engine != null) {
            // The cast keeps the low 32 bits of the clock, so the id can be negative. It only
            // needs to differ between sessions, because the recorder's onResume ignores calls
            // whose argument is not this id.
            this.sessionId = (int) System.currentTimeMillis();
            this.sessionActive = true;
            this.engine.start(this.sessionId);
        }
    }

    public void onServerError(int i, String str, String str2) {
    }

    /** Stop the engine instance. */
    private void stopEngine() {
        // Keeps the engine object, so dispatchMessage still delivers later messages for it.
        SpeechConfig speechConfig = this.engine;
        if (speechConfig != null) {
            speechConfig.stop();
        }
    }

    /** Reset the state machine, flags, and pending buffers to a fresh state. */
    public void resetState() {
        // Leaves the engine, the handler queue, the token buffers and listening untouched.
        // startRecognition handles those separately where needed.
        this.sessionStatus = stateIdle;
        this.partialSent = false;
        this.mode = 0;
        TextBuffer textBuffer = this.textProcessor;
        if (textBuffer != null) {
            textBuffer.reset();
        }
        this.speechStarted = false;
        this.resultReceived = false;
        this.pendingRestart = false;
    }

    /** Set device-specific metadata as the SessionKey. */
    public void setDeviceInfo() {
        // Does nothing until config is set. The key combines the Android ID, manufacturer and
        // phone type from SettingManager and is handed to config.setListener.
        if (this.config != null) {
            SessionKey key = new SessionKey(SettingManager.getInstance(this.context).getAndroidID(), SettingManager.getInstance(this.context).getModelManufacturer(), SettingManager.getInstance(this.context).getPhoneType());
            this.config.setListener(key);
        }
    }

    /** Set application versioning and channel information in the RecognizerConfig. */
    public void setAppInfo() {
        if (this.config != null) {
            String clientId = "";
            // A client id is built only for scene 0. Other scenes send an empty string.
            if (this.config.scene == 0) {
                clientId = ClientIdBuilder.buildClientId(this.context, false);
            }
            // Version name and channel come from SettingManager. The remaining arguments are fixed
            // values: empty strings, -1 and 0.
            RecognizeConfig recognizerConfig = new RecognizeConfig(
                    SettingManager.getInstance(this.context).getVersionName(),
                    "", -1, 0,
                    SettingManager.getInstance(this.context).getChannel(),
                    "", clientId);
            this.config.setRecognizerConfig(recognizerConfig);
        }
    }

    /** * Starts the full recognition flow.
     * Validates configuration, initializes buffers, and selects the appropriate engine.
     */
    public void startRecognition() {
        // Without a config the listener, if there is one, receives the -10001 text directly rather
        // than through the handler, and nothing else happens.
        if (this.config == null) {
            SpeechListener speechListener = this.resultListener;
            if (speechListener != null) {
                speechListener.onError(ErrorMessages.getErrorMessage(-10001));
                return;
            }
            return;
        }
        SpeechConfig speechConfig = this.engine;
        // A running engine is torn down and every queued message is cleared, so timeouts and
        // staggered text from the previous session cannot reach the listener. Without an engine
        // the queue is left as it is.
        if (speechConfig != null) {
            speechConfig.stop();
            this.engine.prepare();
            this.engine = null;
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        resetState();
        setAppInfo();
        if (this.config.recordType == 1) {
            // Only segment modes other than 1 use the buffers that textListener appends to, so
            // they are created fresh here and lastToken restarts at -1. segmentMode 1 only clears
            // partialSent.
            if (this.config.segmentMode != 1) {
                this.speechStarted = false;
                this.tempText = new StringBuilder();
                this.sentenceText = new StringBuilder();
                this.lastToken = -1L;
            } else {
                this.partialSent = false;
            }
        } else {
            // Reinitialises the offline engine when it is not ready or was set up for another
            // segmentMode; for example, one inited in mode 1 is destroyed when config asks for
            // mode 2.
            if (!ButterflyEngine.getInstance(this.config.modelPath).isInited() || ButterflyEngine.getMode() != this.config.segmentMode) {
                if (ButterflyEngine.getInstance(this.config.modelPath).isInited()) {
                    ButterflyEngine.destroy();
                }
                // With a model path and a ready model, the engine is initialised and the method
                // returns without startEngine. cloudListener, now the engine's listener, posts
                // MSG_RESTART_RECORDER from onStop, and that handler path calls startEngine.
                if (!TextUtils.isEmpty(this.config.modelPath) && OfflineSpeechConfig.getInstance(this.context).isModelReady()) {
                    this.butterflyClient = ButterflyEngine.getInstance(this.config.modelPath);
                    ButterflyEngine butterflyEngine = this.butterflyClient;
                    if (butterflyEngine != null) {
                        butterflyEngine.setListener(this.cloudListener);
                        this.butterflyClient.init(this.config.segmentMode);
                    }
                    return;
                }
                // Without a usable model, recognition falls back to online. recordType is changed
                // in config itself, so later callbacks treat the session as recordType 1.
                this.config.setRecordType(1);
                if (this.config.segmentMode != 1) {
                    this.speechStarted = false;
                    this.tempText = new StringBuilder();
                    this.sentenceText = new StringBuilder();
                    this.lastToken = -1L;
                } else {
                    this.partialSent = false;
                }
            } else {
                // An engine already initialised for the same segmentMode is reused and started
                // directly.
                this.butterflyClient = ButterflyEngine.getInstance(this.config.modelPath);
                this.butterflyClient.setListener(this.cloudListener);
                startEngine();
                return;
            }
        }
        startEngine();
    }

    
    public void onPause() {
    }

    
    public void onResume() {
    }

    
    /**
     * Used by notifyError and cloudListener.onText. Exceptions from stop are swallowed so error
     * reporting continues, and the engine reference is kept.
     */
    public void cancelEngine() {
        try {
            if (this.engine != null) {
                this.engine.stop();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Callback for recorder events: start, volume, audio data, errors and end of recording.
     */
    private PlaybackCallback recorderListener = new PlaybackCallback() {
        // Requests audio focus, then posts an empty MSG_STOP_DETECT. Because IS_STOP is absent,
        // dispatchMessage turns it into the listener's onEnd.
        @Override
        public void onStateChanged(final int mode) {
            requestFocus();
            mainHandler.sendEmptyMessage(MSG_STOP_DETECT);
            onBegin();
        }

        @Override
        public void onVolumeChanged(final int mode, final double dbLevel) {
            // Zero levels are dropped. So are levels that arrive before recognizerListener.onBegin
            // sets listening or after onResume clears it.
            if (dbLevel == 0 || !listening) {
                return;
            }
            sendVolume(dbLevel);
            onVolume(dbLevel);
        }

        @Override
        public void onTextResult(final int mode, final int code, final String details, final String winId) {
            // Reports the code through the error queue first, then hands the details to onWarning.
            notifyError(code, null);
            onWarning(code, details, winId);
        }

        @Override
        public void onAudioData(final int mode, short[] data) {
            // Processing errors are ignored so the raw samples still reach the onAudioData hook.
            try {
                if (config != null && config.pauseEnabled) {
                    AudioUtils.process(data);
                }
            } catch (Exception e) {
            }
            SpeechRecognizerBase.this.onAudioData(data);
        }

        @Override
        public void onPause(final int mode) {
            // Sends the encoded key name when pauseEnabled is set, then clears the counters kept
            // for the session.
            sendEncodedAudio();
            frameCount = 0;
            lastVolume = 0.0d;
            onStopped();
        }

        @Override
        public void onResume(final int mode) {

            // Only the callback for the current session proceeds. A late call carrying an older id
            // is ignored entirely, focus release included.
            if (mode != sessionId)
                return;
            frameCount = 0;
            lastVolume = 0.0d;
            if (config == null) {
                listening = false;
                notifyError(-10001, null);
            } else {
                // recordType 2 needs an initialised offline engine. This path gives up focus but
                // returns before onEnd below.
                if (config.recordType == 2 && !ButterflyEngine.getInstance(config.modelPath).isInited()) {
                    listening = false;
                    notifyError(-10005, null);
                    abandonFocus();
                    return;
                } else if (!listening) {
                    notifyError(-10003, null);
                    listening = false;
                } else {
                    listening = false;
                    if (config.recordType == 1 || config.recordType == 2) {
                        // Example: with speechStarted true, extended false and resultReceived
                        // false, the test is (false or false) and true, which is false, so the
                        // engine is stopped and released at once. With speechStarted false it
                        // waits through MSG_NOTIFY_DETECT instead. pendingRestart makes later
                        // final results stop the engine too.
                        if (config.segmentMode == 2) {
                            pendingRestart = true;
                            if ((!speechStarted || config.extended) && !resultReceived) {
                                mainHandler.sendEmptyMessage(MSG_NOTIFY_DETECT);
                            } else {
                                sendStop(true);
                                mainHandler.sendEmptyMessage(MSG_RESET_ENGINE);
                            }
                        } else {
                            // Other segment modes always wait for a result, with the 10 s timeout
                            // armed.
                            mainHandler.sendEmptyMessage(MSG_NOTIFY_DETECT);
                        }
                    } else if (config.recordType == 3) {
                        mainHandler.sendEmptyMessage(MSG_NOTIFY_DETECT);
                    }
                }
            }
            // Focus is returned on every path that reaches here, including the error paths.
            abandonFocus();
            onEnd();
        }
    };

    /**
     * Callback for recognition start, toggle and error events.
     */
    private ToggleCallback recognizerListener = new ToggleCallback() {
        // Sets listening, which lets volume updates through and makes the recorder's onResume
        // treat the session as begun. It then calls the no-argument onResume hook.
        @Override
        public void onBegin(int engine) {
            listening = true;
            onResume();
        }

        @Override
        public void onUpdate(int engine, int result, String details, String winId) {
            // Reports the code through the error queue, then calls the onCancelError hook.
            notifyError(result, null);
            onCancelError(result, details, winId);

        }

        @Override
        public void onToggle(int engine, boolean resumed) {
            // Only forwards the flag; no message is posted.
            onStart(resumed);
        }

        @Override
        public void onFinish(int engine, int result, String details, String winId) {
            // Reports the code through the error queue, then calls the onError hook.
            notifyError(result, null);
            onError(result, details, winId);

        }
    };

    /**
     * Callback for Butterfly engine and recognizer lifecycle events.
     */
    private StatusCallback cloudListener = new StatusCallback() {
        @Override
        public void onStart(final int engine) {
            // Only calls the onReady hook; no message is posted.
            onReady();
        }

        @Override
        public void onText(final int engine, int result, final String details, final String winId) {
            // Cancels the engine in every case. For recordType 3 only the onServerError hook
            // learns of the error, because no message is posted.
            cancelEngine();
            onServerError(result, details, winId);
            if (config != null && config.recordType != 3) {
                String message = null;
                // For code 4006 the app's voice_offline_over_no_result string replaces the text
                // from ErrorMessages.
                if (result == 4006)
                    message = context.getResources().getString(R.string.voice_offline_over_no_result);
                notifyError(result, message);
            }
        }

        @Override
        public void onStop(final int engine) {
            // MSG_RESTART_RECORDER makes startEngine run on the main thread.
            mainHandler.sendEmptyMessage(MSG_RESTART_RECORDER);
            // The restart is posted before the onFinish hook runs.
            onFinish();

        }
    };
    /**
     * Callback for receiving raw audio processing results and states.
     */
    private ValueCallback processListener = new ValueCallback() {

        @Override
        public void onNotify(final int engine, final int code, final String details, final String winId) {
            // Reports the code through the error queue, then calls the onNetError hook.
            notifyError(code, null);
            onNetError(code, details, winId);
        }

        @Override
        public void onDuration(final int engine, long nanoseconds) {
            // The handler only removes such messages, so the duration goes no further.
            Message msg = mainHandler.obtainMessage(MSG_SEND_TIMEOUT_MESSAGE);
            msg.obj = nanoseconds;
            mainHandler.sendMessage(msg);

        }

        @Override
        public void onPayload(final int engine, final Object result, final boolean isClassic) {
            // A null payload reports -10002 and skips the onResult hook.
            if (result == null) {
                notifyError(-10002, null);
                return;
            }
            if (config == null) {
                notifyError(-10001, null);
                return;
            }
            RecognizeResponse response;
            // Classic payloads are converted, so their status and text follow convertResult.
            if (isClassic) {
                response = convertResult((RecognizeResult) result);
            } else {
                response = (RecognizeResponse) result;
            }
            List<String> messages = response.getContent();
            List<String> hotWords = response.getExtras();
            int status = response.getStatus();
            // Payloads without text skip all posting but still reach the onResult hook.
            if (messages == null || messages.size() == 0) {
                onResult(result, isClassic);
                return;
            }
            Bundle bundle = new Bundle();
            Message msg;
            if (config.recordType == 1) {
                // Status 2 is the final result. The full candidate list goes out as
                // MSG_NOTIFY_PARTIAL, partialSent blocks later status-1 text, and the engine is
                // released. In extended mode nothing is posted for it.
                if (status == 2) {
                    partialSent = true;
                    if (textProcessor != null) {
                        textProcessor.reset();
                    }
                    if (response.getDouTuData() != null) {
                        bundle.putString("DOUTU_INFO", response.getDouTuData());
                    }
                    bundle.putString("MESSAGE", messages.get(0));
                    bundle.putBoolean("TRANSLATE_PART", config.extended);
                    bundle.putStringArrayList("KEY_CANDIDATE_LIST", new ArrayList<>(messages));
                    if (hotWords != null && hotWords.size() > 0) {
                        bundle.putStringArrayList("KEY_HOTWORDS", new ArrayList<>(hotWords));
                    }
                    if (!config.extended) {
                        msg = mainHandler.obtainMessage(MSG_NOTIFY_PARTIAL);
                        msg.setData(bundle);
                        mainHandler.sendMessage(msg);
                        mainHandler.sendEmptyMessage(MSG_RESET_ENGINE);
                    }
                } else if (status == 1) {
                    // Interim text is forwarded only with autoStop, and only until a final result
                    // has set partialSent.
                    if (!config.autoStop) {
                        return;
                    }
                    if (!partialSent) {
                        if (!config.autoStart || textProcessor == null) {
                            msg = mainHandler.obtainMessage(MSG_NOTIFY_SENTENCE);
                            bundle.putBoolean("TRANSLATE_PART", config.extended);
                            bundle.putString("MESSAGE", messages.get(0));
                            msg.setData(bundle);
                            mainHandler.sendMessage(msg);
                        } else {
                            // updateText returns the pieces to send, and each is posted 40 ms
                            // after the previous one; three pieces go out at 0, 40 and 80 ms.
                            ArrayList<String> list = textProcessor.updateText(messages.get(0), true);
                            if (list != null && list.size() > 0) {
                                for (int i = 0, totalDelay = 0; i < list.size(); i++, totalDelay += 40) {
                                    sendTextDelayed(list.get(i), totalDelay);
                                }
                            }
                        }
                    }
                }
            } else if (config.recordType == 3) {
                // A null first entry is sent as an empty string.
                String text = messages.get(0);
                if (text == null)
                    text = "";
                if (status == 2) {
                    pendingState = stateActive;
                    msg = mainHandler.obtainMessage(MSG_NOTIFY_PARTIAL);
                    bundle.putString("MESSAGE", text);
                    bundle.putBoolean("TRANSLATE_PART", config.extended);
                    bundle.putStringArrayList("KEY_CANDIDATE_LIST", new ArrayList<>(messages));
                    if (hotWords != null && hotWords.size() > 0) {
                        bundle.putStringArrayList("KEY_HOTWORDS", new ArrayList<>(hotWords));
                    }
                    msg.setData(bundle);
                    if (textProcessor != null) {
                        textProcessor.reset();
                    }
                    // Once a recordType 3 partial has been dispatched, sessionStatus is stateDone
                    // and later status-2 results are no longer posted or followed by a reset.
                    if (sessionStatus != stateDone) {
                        mainHandler.removeMessages(MSG_NOTIFY_PARTIAL, Integer.valueOf(2000));
                        mainHandler.sendMessage(msg);
                        mainHandler.sendEmptyMessage(MSG_RESET_ENGINE);
                    }
                } else if (config.partialMode == 0) {
                    if (!config.autoStop) {
                        return;
                    }
                    if (!config.autoStart || textProcessor == null) {
                        msg = mainHandler.obtainMessage(MSG_NOTIFY_SENTENCE);
                        bundle.putString("MESSAGE", text);
                        bundle.putBoolean("TRANSLATE_PART", config.extended);
                        msg.setData(bundle);
                        mainHandler.sendMessage(msg);
                    } else {
                        ArrayList<String> list = textProcessor.updateText(messages.get(0), true);
                        if (list != null && list.size() > 0) {
                            for (int i = 0, totalDelay = 0; i < list.size(); i++, totalDelay += 40) {
                                sendTextDelayed(list.get(i), totalDelay);
                            }
                        }
                    }
                }
            }
            // callback
            onResult(result, isClassic);
        }
    };
    /**
     * Callback for partial and final recognition results.
     */
    private ListCallback sessionListener = new ListCallback() {
        // Reports -10003, then calls the onPause hook.
        @Override
        public void onDone(final int engine) {
            notifyError(-10003, null);
            onPause();
        }

        @Override
        public void onMessage(final int engine, int result, final String details, final String winId) {
            // Reports the code through the error queue, then calls the onCloudError hook.
            notifyError(result, null);
            onCloudError(result, details, winId);
        }

        @Override
        public void onCandidates(final int engine, String results, long token, long begin, int endTime, List<String> hotwords) {
            // speechStarted is cleared before the empty check, so even an empty interim result
            // marks speech as not started.
            speechStarted = false;
            if (TextUtils.isEmpty(results)) {
                return;
            }
            Bundle bundle;
            Message msg;
            // A missing config posts -10001 and still reaches onPartialResult below.
            if (config == null) {
                notifyError(-10001, null);
            } else {
                if (config.extended) {
                    resultReceived = false;
                }
                // With autoStop off, neither a message nor the hook is produced.
                if (!config.autoStop) {
                    return;
                }

                if (sessionActive) {
                    sessionActive = false;
                }
                // With autoStart and a buffer, the text is staggered through sendTextDelayed.
                // Otherwise it goes out as one sentence carrying token and sample data.
                if (config.autoStart && textProcessor != null) {
                    ArrayList<String> list = textProcessor.updateText(results, true);
                    if (list != null && list.size() > 0) {
                        for (int i = 0, totalDelay = 0; i < list.size(); i++, totalDelay += 40) {
                            sendTextDelayed(list.get(i), totalDelay);
                        }
                    }
                } else {
                    bundle = new Bundle();
                    bundle.putString("MESSAGE", results);
                    bundle.putLong("TOKEN", token);
                    bundle.putLong("SAMPLE_BEGIN", begin);
                    // PART_NO carries the value received as endTime.
                    bundle.putInt("PART_NO", endTime);
                    bundle.putBoolean("TRANSLATE_PART", config.extended);
                    msg = mainHandler.obtainMessage(MSG_NOTIFY_SENTENCE);
                    msg.setData(bundle);
                    mainHandler.sendMessage(msg);
                }
            }
            // callback
            onPartialResult(results, token, begin, endTime);
        }

        @Override
        public void onResponse(final int engine, String results, JSONArray payload, long token, long begin, long end, List<LongAsrResponse> result, boolean sessionEnd, List<String> hotwords) {
            // Marks speech as started even when the text turns out to be empty.
            speechStarted = true;
            if (TextUtils.isEmpty(results)) {
                return;
            }
            Bundle bundle;
            Message msg;
            if (config == null) {
                notifyError(-10001, null);
            } else {
                sessionActive = true;
                if (config.extended) {
                    resultReceived = false;
                }
                // A final result drops any text held by the buffer, so the next interim updates
                // start fresh.
                if (config.autoStart && textProcessor != null) {
                    textProcessor.reset();
                }
                ArrayList<String> list = new ArrayList<>();
                list.add(results);
                bundle = new Bundle();
                bundle.putString("MESSAGE", results);
                bundle.putStringArrayList("KEY_CANDIDATE_LIST", list);
                bundle.putLong("TOKEN", token);
                bundle.putLong("SAMPLE_BEGIN", begin);
                bundle.putLong("SAMPLE_END", end);
                bundle.putBoolean("TRANSLATE_PART", config.extended);
                // A false SESSIONEND keeps the no-result timeout armed when dispatchMessage
                // handles this message.
                bundle.putBoolean("SESSIONEND", sessionEnd);
                if (hotwords != null && hotwords.size() > 0) {
                    bundle.putStringArrayList("KEY_HOTWORDS", new ArrayList<>(hotwords));
                }
                msg = mainHandler.obtainMessage(MSG_NOTIFY_PARTIAL);
                msg.setData(bundle);
                mainHandler.sendMessage(msg);
            }
            // After the recorder's onResume has set pendingRestart, each final result outside
            // extended mode stops and releases the engine.
            if (pendingRestart && !config.extended) {
                sendStop(true);
                mainHandler.sendEmptyMessage(MSG_RESET_ENGINE);
            }
            // callback
            onFinalResult(results, token, begin, end, result, sessionEnd);
        }

        @Override
        public void onTimeout(final int engine, long token, long nanoseconds) {
            // Same handling as onDuration; the handler drops the value.
            Message msg = mainHandler.obtainMessage(MSG_SEND_TIMEOUT_MESSAGE);
            msg.obj = nanoseconds;
            mainHandler.sendMessage(msg);
        }

        @Override
        public void onCancel(final int engine) {
            // Reports -10002, then calls the onSessionEnd hook.
            notifyError(-10002, null);
            onSessionEnd();
        }
    };
    /**
     * Callback for sentence-level recognition results.
     */
    private RecordCallback textListener = new RecordCallback() {
        @Override
        public void onReport(final int engine, int result, final String details, final String winId) {
            // Reports the code through the error queue, then calls the onSocketError hook.
            notifyError(result, null);
            onSocketError(result, details, winId);
        }

        @Override
        public void onRecord(final int engine, String sentence, final String winId, long token, final int begin, final int end) {
            // Sentences are skipped when autoStop is off. Without a config they are still
            // processed.
            if (config != null && !config.autoStop)
                return;
            // Text is appended only for a token no older than the last one seen. For example, with
            // lastToken 6, token 4 adds nothing, but the current text is still sent. An empty
            // sentence can move lastToken forward without posting.
            if (token >= lastToken) {
                synchronized(this) {
                    tempText.append(sentence);
                    lastToken = token;
                }
            }
            if (TextUtils.isEmpty(sentence))
                return;
            // The message carries committed text plus all interim pieces. With sentenceText "ab"
            // and pieces "c" then "d", it sends "abcd".
            String text = sentenceText.toString() + tempText.toString();
            Message msg = mainHandler.obtainMessage(MSG_NOTIFY_SENTENCE);
            Bundle bundle = new Bundle();
            bundle.putString("MESSAGE", text);
            msg.setData(bundle);
            mainHandler.sendMessage(msg);
            onSentence(sentence, winId, token, begin, end);
        }

        @Override
        public void onRecordFinal(final int engine, String sentence, final String winId, long token, final int begin, final int end, boolean sessionEnded) {
            if (config == null) {
                return;
            }
            Message msg = mainHandler.obtainMessage(MSG_NOTIFY_PARTIAL);
            Bundle bundle = new Bundle();
            String text;
            // Commits the sentence, sends everything accumulated and empties both buffers. An
            // empty sentenceText, tempText "he" and a newer-token final "hello" send "hello". A
            // final with an older token is not committed, but the interim text still goes out and
            // is cleared.
            if (config.segmentMode == 2) {
                synchronized (this) {
                    if (token >= lastToken) {
                        lastToken = token;
                        sentenceText.append(sentence);
                        tempText.delete(0, tempText.length());
                    }
                }
                text = sentenceText.toString() + tempText.toString();
                tempText.delete(0, tempText.length());
                sentenceText.delete(0, sentenceText.length());
            } else {
                text = sentence;
            }
            ArrayList<String> candidates = new ArrayList<>();
            candidates.add(text);
            bundle.putString("MESSAGE", text);
            bundle.putStringArrayList("KEY_CANDIDATE_LIST", candidates);
            bundle.putBoolean("SESSIONEND", sessionEnded);
            msg.setData(bundle);
            mainHandler.sendMessage(msg);
            // Marks that a final sentence arrived. The recorder's onResume uses this to stop the
            // engine instead of waiting.
            resultReceived = true;
            // Reads as (segmentMode 2 and pendingRestart) or segmentMode 1, since && binds tighter
            // than ||. segmentMode 1 releases the engine after every final sentence; segmentMode 2
            // does so only once the recorder has ended.
            if (config.segmentMode == 2 && pendingRestart || config.segmentMode == 1) {
                sendStop(true);
                mainHandler.sendEmptyMessage(MSG_RESET_ENGINE);
            }
            // callback
            onSentenceEnd(sentence, winId, token, begin, end, sessionEnded);
        }
    };
}
