/*
 * Holds the settings for one voice recognition session as public mutable fields, and derives the
 * service line, time limit, segment mode and engine numbers from the record type and a scene code.
 * The constructor stores recordType and longAsr before calling setScene, because setScene reads
 * both. The setters only assign single fields and recompute nothing. RecognizerFactory later reads
 * these fields to decide which builder options and callbacks to apply.
 */
package app.voice.config;

import app.params.RecognizeConfig;
import app.params.SessionKey;

import com.evrovan.speech.utils.SpeechConfig.ServerLine;
import com.sohu.inputmethod.internet.Environment;

public class RecordConfig {

    /**
     * setScene treats 1, 2 and 3 differently and sets only scene and segmentMode for any other
     * value. In RecognizerFactory, 2 and 1 have their own branches, and every other value, 3
     * included, takes the final one.
     */
    public int recordType = 1;

    /**
     * The default modelPath. RecognizerFactory passes modelPath to setAppKey for every record type
     * except 1.
     */
    public static final String MODEL_PATH = Environment.OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH + "model_190814.awb";

    public String modelPath = MODEL_PATH;              // 离线模型文件路径
    public boolean punctuationEnabled = false;
    public RecognizeConfig recognizerConfig = null;
    public ServerLine recognitionMode = ServerLine.Mainline; // 服务选择
    /**
     * Read only by setScene: with record type 2 it chooses segment mode 2, and with type 1 it lets
     * scene 0 use the long service.
     */
    public boolean longAsr = true;
    public SessionKey callback = null;                 // 回调注册
    /**
     * Under record type 1 without extended, true sends RecognizerFactory into its continuous
     * branch, which skips the per-engine switch.
     */
    public boolean continuous = false;
    /**
     * Copied into the builder's setTimeoutMillis. setScene overwrites it for record types 1, 2 and
     * 3.
     */
    public long maxDurationMs = 60000;                 // 主动停止录制的时长
    public int retries = 0;

    public int scene;                                  // 识别场景
    /**
     * Passed to setEnableAsync, and only in the branches that also register the value callback as
     * error callback.
     */
    public boolean agcEnabled = false;

    /**
     * Reaches the builder, through setEnableStats, only when engineType is 0 on the plain
     * non-extended, non-continuous path.
     */
    public boolean vadEnabled = true;
    /**
     * Reaches setEnableRecord only for engineType 0, and only while traditionalChinese is false.
     */
    public boolean endpointDetect = false;
    public boolean pauseEnabled = false;

    public boolean traditionalChinese = false;         // 是否转化繁体

    /**
     * Set from the scene by setScene for record type 1 only, and passed to the builder's
     * setTimeout. On the non-extended, non-continuous path it also picks among the 0, 1 and
     * other-value branches.
     */
    public int engineType;
    public boolean autoStop = true;
    public boolean autoStart = true;
    public int segmentMode = 1;                        //1: 短服务， 2:长服务
    /**
     * Set true by setScene for the odd scenes 21 to 33. Under extended it decides whether
     * traditionalChinese reaches setEnableCache.
     */
    public boolean extraMode = false;
    /**
     * Passed, together with recordType, to the SpeechConfig.Builder constructor.
     */
    public int index = 0;
    /**
     * True after setScene for scenes 20 to 33 under record type 1, and false for 0 to 19. It is
     * passed to setEnableVad and selects the extended branch in RecognizerFactory.
     */
    public boolean extended = false;

    public RecordConfig(int recordType, int scene, boolean longAsr) {
        this.recordType = recordType;
        this.longAsr =  longAsr;
        setScene(scene);
    }

    /**
     * Must run after recordType and longAsr are set. It resets segmentMode to 1 first, so a
     * previous scene's long mode does not carry over.
     */
    public void setScene(int scene) {
        this.scene = scene;
        segmentMode = 1;//默认短服务
        if (recordType == 3) {
            maxDurationMs = 60000;
        } else if (recordType == 2){
            // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day. The int product stays below
            // Integer.MAX_VALUE before it widens to long.
            maxDurationMs = 1000 * 60 * 60 * 24;
            if (longAsr) {
                segmentMode = 2;
            }
        } else if (recordType == 1) {
            // 场景1及未开启longAsr的场景0使用短服务，其余使用长服务
            if (scene == 1 || (scene == 0 && !longAsr)) {
                recognitionMode = ServerLine.Mainline;
                maxDurationMs = 60000;
                segmentMode = 1;
            } else {
                // Every scene above 1 lands here, the extended scenes 20 to 33 included; for
                // example, scene 21 gets Mainline_long_asr, 120000 ms and segment mode 2.
                recognitionMode = ServerLine.Mainline_long_asr;
                maxDurationMs = 120000;
                segmentMode = 2;
            }
            // Scenes 0 to 19 only set engineType and break to the extended reset below. Scenes 20
            // to 33 also set subType and return early, so extended stays true; scene 21, for
            // example, yields engineType 2, subType 10, and extended and extraMode both true.
            switch (scene) {
                case 0:
                    engineType = 0;
                    break;
                case 1:
                    engineType = 1;
                    break;
                case 2:
                    engineType = 114;
                    break;
                case 3:
                    engineType = 113;
                    break;
                case 4:
                    engineType = 125;
                    break;
                case 5:
                    engineType = 115;
                    break;
                case 6:
                    engineType = 123;
                    break;
                case 7:
                    engineType = 116;
                    break;
                case 8:
                    engineType = 119;
                    break;
                case 9:
                    engineType = 124;
                    break;
                case 10:
                    engineType = 118;
                    break;
                case 11:
                    engineType = 2;
                    break;
                case 12:
                    engineType = 4;
                    break;
                case 13:
                    engineType = 3;
                    break;
                case 14:
                    engineType = 7;
                    break;
                case 15:
                    engineType = 13;
                    break;
                case 16:
                    engineType = 5;
                    break;
                case 17:
                    engineType = 8;
                    break;
                case 18:
                    engineType = 6;
                    break;
                case 19:
                    engineType = 9;
                    break;
                case 20:
                    engineType = 0;
                    subType = 1;
                    extended = true;
                    return;
                case 21:
                    engineType = 2;
                    subType = 10;
                    extended = true;
                    extraMode = true;
                    return;
                case 22:
                    engineType = 0;
                    subType = 2;
                    extended = true;
                    return;
                case 23:
                    engineType = 4;
                    subType = 8;
                    extended = true;
                    extraMode = true;
                    return;
                case 24:
                    engineType = 0;
                    subType = 3;
                    extended = true;
                    return;
                case 25:
                    engineType = 3;
                    subType = 9;
                    extended = true;
                    extraMode = true;
                    return;
                case 26:
                    engineType = 0;
                    subType = 13;
                    extended = true;
                    return;
                case 27:
                    engineType = 7;
                    subType = 17;
                    extended = true;
                    extraMode = true;
                    return;
                case 28:
                    engineType = 0;
                    subType = 11;
                    extended = true;
                    return;
                case 29:
                    engineType = 5;
                    subType = 15;
                    extended = true;
                    extraMode = true;
                    return;
                case 30:
                    engineType = 0;
                    subType = 14;
                    extended = true;
                    return;
                case 31:
                    engineType = 8;
                    subType = 18;
                    extended = true;
                    extraMode = true;
                    return;
                case 32:
                    engineType = 0;
                    subType = 12;
                    extended = true;
                    return;
                case 33:
                    engineType = 6;
                    subType = 16;
                    extended = true;
                    extraMode = true;
                    return;
                default:
                    return;
            }
            // Reached only from the break cases 0 to 19, clearing an extended flag left by an
            // earlier extended scene.
            extended = false;
        }
    }

    /**
     * Set only by the extended scenes 20 to 33, and handed to the builder's setLanguage in the
     * extended branch.
     */
    public int subType;
    /** 0 lets partial texts of the fused engine (recordType 3) through. */
    public int partialMode = 0;

    public void setListener(SessionKey key) {
        this.callback =  key;
    }

    public void setRecognizerConfig(RecognizeConfig config) {
        this.recognizerConfig =  config;
    }

    public void setAgcEnabled(boolean enabled) {
        this.agcEnabled = enabled;
    }

    /**
     * Only assigns. maxDurationMs, segmentMode, recognitionMode and engineType keep the values
     * setScene derived for the old type until setScene is called again.
     */
    public void setRecordType(int recordType) {
        this.recordType =  recordType;
    }

    public void setTraditionalChinese(boolean enabled) {
        this.traditionalChinese =  enabled;
    }

    public void setEndpointDetect(boolean enabled) {
        this.endpointDetect =  enabled;
    }
}
