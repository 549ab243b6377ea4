/*
 * Gathers speech-recognition settings and callbacks through the nested Builder, and the
 * constructor turns them into one AsrTranslateEngine, passing every value through unchanged except
 * the language option, which mapLanguage translates first. Before the engine is built, the
 * constructor also configures ErrorMessages according to the debug and cache flags. After
 * construction the instance only forwards prepare, start and stop to that engine. start first
 * writes the session id into the static engineId, which every instance shares.
 */
package app.speech.asr;

import android.content.Context;

import app.params.RecognizeConfig;
import app.params.SessionKey;
import app.speech.callback.ListCallback;
import app.speech.callback.PlaybackCallback;
import app.speech.callback.RecordCallback;
import app.speech.callback.StatusCallback;
import app.speech.callback.ToggleCallback;
import app.speech.callback.ValueCallback;

import com.evrovan.speech.utils.ErrorMessages;
import com.evrovan.speech.utils.SpeechConfig.ServerLine;

public final class SpeechConfig {
    /**
     * Static, so it is shared by every SpeechConfig in the process; each start() overwrites it,
     * and the id of the most recently started session wins across instances.
     */
    public static int engineId;
    private final Context context;
    private final int appId;
    private final String appKey;
    private final int mode;
    private final StatusCallback audioSource;
    private final ToggleCallback resultCallback;
    private final RecordCallback volumeCallback;
    private final ListCallback stateCallback;
    private final ValueCallback errorCallback;
    private final PlaybackCallback listener;
    private final ServerLine dataListener;
    private final long timeoutMillis;
    private final int retryCount;
    private final int timeout;
    private final int maxDuration;
    private final String url;
    private final boolean enablePunctuation;
    private final boolean enableStats;
    private final boolean enableDebug;
    private final boolean enableRecord;
    private final boolean enableVad;
    private final int languageCode;
    private final boolean enableCache;
    private final boolean enableAsync;
    private final SessionKey requestParams;
    private final RecognizeConfig responseParser;
    /**
     * Assigned once, at the end of the constructor; prepare, start and stop each check it for null
     * before delegating.
     */
    private AsrTranslateEngine engine;

    /**
     * appId is read from the builder's channels field, which holds the appId argument given to the
     * Builder constructor.
     */
    private SpeechConfig(Builder builder) {
        this.appId = builder.channels;
        this.mode = builder.mode;
        this.appKey = builder.appKey;
        this.audioSource = builder.audioSource;
        this.timeout = builder.timeout;
        this.enableVad = builder.enableVad;
        this.languageCode = builder.languageCode;
        this.enableCache = builder.enableCache;
        this.enablePunctuation = builder.enablePunctuation;
        this.enableRecord = builder.enableRecord;
        this.enableStats = builder.enableStats;
        this.listener = builder.listener;
        this.resultCallback = builder.resultCallback;
        this.errorCallback = builder.errorCallback;
        this.stateCallback = builder.stateCallback;
        this.volumeCallback = builder.volumeCallback;
        this.context = builder.context;
        this.timeoutMillis = builder.timeoutMillis;
        this.retryCount = builder.retryCount;
        this.maxDuration = builder.maxDuration;
        this.url = builder.url;
        this.dataListener = builder.dataListener;
        this.requestParams = builder.requestParams;
        this.responseParser = builder.responseParser;
        this.enableDebug = builder.enableDebug;
        // configure(1, false) is used only when debug and cache are both on, and any other
        // combination calls setAppType(1); this global setup runs again on every build().
        if (this.enableDebug && this.enableCache) {
            ErrorMessages.configure(1, false);
        } else {
            ErrorMessages.setAppType(1);
        }
        this.enableAsync = builder.enableAsync;
        // The engine gets the mapped language, not the raw option, so a builder without
        // setLanguage (languageCode 0) hands the engine -1.
        AsrTranslateEngine iatEngine = new AsrTranslateEngine(
                this.requestParams,
                this.responseParser,
                this.appId,
                this.appKey,
                this.audioSource,
                this.mode,
                this.timeout,
                this.enableDebug,
                this.enablePunctuation,
                this.enableRecord,
                this.enableStats,
                this.listener,
                this.resultCallback,
                this.errorCallback,
                this.stateCallback,
                this.volumeCallback,
                this.context,
                this.timeoutMillis,
                this.retryCount,
                this.url,
                this.maxDuration,
                this.enableVad,
                mapLanguage(this.languageCode),
                this.dataListener,
                this.enableCache,
                this.enableAsync);

        this.engine = iatEngine;
    }

    // Maps the configured language option to the engine's language code; -1 if unknown
    private int mapLanguage(int code) {
        // Options fold in pairs: 1 and 4 give 1, 2 and 5 give 3, 3 and 6 give 4, 7 and 10 give 2,
        // 8 gives 5 and 9 gives 6. From 11 to 18 each option maps to itself minus 4, so 15 becomes
        // 11. Anything below 1 or above 18 falls to the default.
        switch (code) {
            case 1:
            case 4:
                code = 1;
                break;
            case 2:
            case 5:
                code = 3;
                break;
            case 3:
            case 6:
                code = 4;
                break;
            case 7:
            case 10:
                code = 2;
                break;
            case 8:
                code = 5;
                break;
            case 9:
                code = 6;
                break;
            case 11:
                code = 7;
                break;
            case 12:
                code = 8;
                break;
            case 13:
                code = 9;
                break;
            case 14:
                code = 10;
                break;
            case 15:
                code = 11;
                break;
            case 16:
                code = 12;
                break;
            case 17:
                code = 13;
                break;
            case 18:
                code = 14;
                break;
            default:
                code = -1;
                break;
        }
        return code;
    }

    /**
     * This forwards to the engine's release(); the engine field is neither cleared nor rebuilt, so
     * later start() calls still go to the same engine object.
     */
    public void prepare() {
        AsrTranslateEngine asrTranslateEngine = this.engine;
        if (asrTranslateEngine != null) {
            asrTranslateEngine.release();
        }
    }

    /**
     * With a null engine nothing happens at all, and engineId keeps its previous value.
     */
    public void start(int sessionId) {
        AsrTranslateEngine asrTranslateEngine = this.engine;
        if (asrTranslateEngine != null) {
            // The session id is stored in the shared engineId before the engine starts, so the
            // engine sees the new value from the beginning of the session.
            SpeechConfig.engineId = sessionId;
            asrTranslateEngine.start();
        }
    }

    /**
     * Only forwards to the engine; engineId keeps the last session id after stopping.
     */
    public void stop() {
        AsrTranslateEngine asrTranslateEngine = this.engine;
        if (asrTranslateEngine != null) {
            asrTranslateEngine.stop();
        }
    }

    /**
     * Options never set keep Java defaults (0, false, null) and reach the engine as they are,
     * apart from the language. build() may be called repeatedly, and each call creates a new
     * SpeechConfig and a new engine.
     */
    public static class Builder {
        private SessionKey requestParams;
        private RecognizeConfig responseParser;
        private Context context;
        private StatusCallback audioSource;
        private ToggleCallback resultCallback;
        private RecordCallback volumeCallback;
        private ListCallback stateCallback;
        private ValueCallback errorCallback;
        private PlaybackCallback listener;
        private ServerLine dataListener;
        private String appKey;
        private int channels;
        private int mode;
        private long timeoutMillis;
        private int retryCount;
        private int timeout;
        private int maxDuration;
        private String url;
        private boolean enablePunctuation;
        private boolean enableStats;
        private boolean enableDebug;
        private boolean enableRecord;
        private boolean enableVad;
        private int languageCode;
        private boolean enableCache;
        private boolean enableAsync;

        /**
         * appId is kept in channels and requestType in retryCount, so they become
         * SpeechConfig.appId and SpeechConfig.retryCount; neither has a setter, so they can only
         * be given here.
         */
        public Builder(Context context, int appId, int requestType) {
            this.context = context;
            this.channels = appId;
            this.retryCount = requestType;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public Builder setRequestParams(SessionKey requestParams) {
            this.requestParams = requestParams;
            return this;
        }

        public Builder setRecognizerConfig(RecognizeConfig responseParser) {
            this.responseParser = responseParser;
            return this;
        }

        public Builder setListener(PlaybackCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAudioSource(StatusCallback audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder setStateCallback(ListCallback stateCallback) {
            this.stateCallback = stateCallback;
            return this;
        }

        public Builder setResultCallback(ToggleCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        public Builder setErrorCallback(ValueCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public Builder setVolumeCallback(RecordCallback startListener) {
            this.volumeCallback = startListener;
            return this;
        }

        public Builder setServerLine(ServerLine dataListener) {
            this.dataListener = dataListener;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setEnablePunctuation(boolean enablePunctuation) {
            this.enablePunctuation = enablePunctuation;
            return this;
        }

        /**
         * Reads the builder's current values, so setters called after build() affect only later
         * builds.
         */
        public SpeechConfig build() {
            return new SpeechConfig(this);
        }

        public Builder setMaxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }

        public Builder setEnableAsync(boolean enableAsync) {
            this.enableAsync = enableAsync;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setEnableStats(boolean enableStats) {
            this.enableStats = enableStats;
            return this;
        }

        /**
         * Takes the raw option that mapLanguage translates; values outside 1 to 18 reach the
         * engine as -1.
         */
        public Builder setLanguage(int language) {
            this.languageCode = language;
            return this;
        }

        public Builder setEnableCache(boolean enableCache) {
            this.enableCache = enableCache;
            return this;
        }

        public Builder setEnableVad(boolean enableVad) {
            this.enableVad = enableVad;
            return this;
        }

        public Builder setEnableRecord(boolean enableRecord) {
            this.enableRecord = enableRecord;
            return this;
        }

        public Builder setEnableDebug(boolean enableDebug) {
            this.enableDebug = enableDebug;
            return this;
        }
    }

}
