/*
 * Turns audio chunks into HTTP recognition requests and returns each reply wrapped in an
 * AsrResult. For each chunk, sendPart derives a sequence number that is negative at a sentence
 * end, and buildQuery builds an encoded query from the session, config and chunk fields. The
 * request then posts voice_content= plus the raw audio to serverUrl + "?*" + query, with encrypted
 * s-cookie and x-cookie headers. recognizeMode 2 selects the long-speech query format; any other
 * value selects the short one. Error code -1 means HTTP 200, 8200 another status and 1009 an
 * exception, and startTime, set at construction, is shared by every request from one instance.
 */
package app.speech.protocol;

import android.content.Context;

import app.params.AudioChunk;
import app.params.RecognizeConfig;
import app.params.SessionKey;
import app.speech.asr.SpeechConfig;
import app.speech.callback.ListCallback;
import app.speech.callback.ValueCallback;

import com.evrovan.speech.utils.Base64RotateEncoder;
import com.evrovan.speech.utils.DeviceInfo;
import com.evrovan.speech.utils.Logger;
import com.evrovan.speech.utils.NetworkUtils;
import com.evrovan.speech.utils.RequestParamBuilder;
import com.sohu.inputmethod.voice.encrypt.VoiceEncrypter;

import java.io.IOException;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

/**
 * 网络语音识别的request协议参数
 */
public class AsrRequestProtocol implements AsrClient {

    /**
     * Supplies imei_no, the device parameters for s-cookie and device_model for x-cookie; null
     * leaves imei_no empty and x-cookie empty.
     */
    private SessionKey sessionKey;
    private String serverUrl; // 后台接口url
    /**
     * When 1, the query gains audio_type=1 in both modes.
     */
    private int audioType;
    private boolean translate;
    /**
     * Adds chuosign=1 when area is 0; in short mode without translation it also switches
     * accept-charset from gbk to utf-8.
     */
    private boolean chuoSign;
    private RecognizeConfig recognizeConfig; // 声音输入端（手机输入法）的一些参数信息
    private final Context context;
    private boolean traditional;
    /**
     * Set once at construction, so all parts from one instance share it. Long mode sends it as
     * action_time and short mode as start_time.
     */
    private long startTime;
    /**
     * Only area 0 allows the contactkey, chuosign and, in short mode, DouTu fields to be added.
     */
    private int area;
    /**
     * Taken from the server line's app id and sent as v; it stays 0 when no server line is given.
     */
    private int apiVersion;
    private final String typeNo;
    private final int version;
    private ListCallback statsListener;
    private boolean contactsEnabled;
    /**
     * 2 selects the long-speech query and request path; every other value uses the short path.
     */
    private int recognizeMode; // 长短语音识别
    private boolean douTu;

    /**
     * Without a server line, serverUrl stays null and apiVersion stays 0. typeNo is computed once
     * here and reused for every query.
     */
    public AsrRequestProtocol(int audioType, SessionKey deviceInfo,
                              RecognizeConfig recognizeConfig, int recognizeType, int area, boolean translate, boolean douTu, boolean avReserved, boolean chuoSign,
                              com.evrovan.speech.utils.SpeechConfig.ServerLine sl, Context context, int version, boolean contactsEnabled, boolean traditional, ValueCallback stateListener, ListCallback speechStatsListener) {
        this.audioType = audioType;
        this.sessionKey = deviceInfo;
        this.recognizeConfig = recognizeConfig;
        this.recognizeMode = recognizeType;
        this.area = area;
        this.translate = translate;
        this.douTu = douTu;
        this.chuoSign = chuoSign;
        if (sl != null) {
            this.serverUrl = sl.getUrl();
        }
        this.context = context;
        typeNo = initTypeNo();
        this.version = version;
        this.contactsEnabled = contactsEnabled;
        if (sl != null) {
            this.apiVersion = sl.getAppId();
        }
        this.traditional = traditional;
        this.statsListener = speechStatsListener;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * 构建请求接口的参数
     *
     * @param audioChunk 音频数据，封装开始结束时间戳
     * @param count      当前是第count个包的数据，小于0时附带stop_flag
     * @return 经过编码的请求接口的参数
     */
    private String buildQuery(AudioChunk audioChunk, int count) {
        // Every field starts empty or at -1, so a null sessionKey, recognizeConfig or chunk still
        // yields a complete query with blank values.
        String queryStr = "";
        String imeiNo = "";
        String passportId = "";
        String packageName = "";
        String actionTime = "";
        String contactKey = "";
        int inputType = -1;
        int actionType = -1;
        String androidId = "";
        String imeiReference = "";
        String macAddress = "";
        String IMSI = "";
        String inputVersion = "";
        int voiceLen = 0;
        byte[] voiceData = null;

        if (sessionKey != null) {
            imeiNo = sessionKey.getId();
        }
        if (recognizeConfig != null) {
            passportId = recognizeConfig.getPassportId();
            packageName = recognizeConfig.getPackageName();
            inputType = recognizeConfig.getInputType();
            actionType = recognizeConfig.getActionType();
            inputVersion = recognizeConfig.getInputVersion();
            contactKey = recognizeConfig.getContactKey();
        }

        if (audioChunk != null) {
            voiceData = audioChunk.getData();
        }
        // voice_length is this chunk's byte count, or 0 when no chunk is given.
        if (voiceData != null) {
            voiceLen = voiceData.length;
        }


        // In long mode, start_time carries the chunk's begin offset, token its end offset, si the
        // contacts flag (1 when enabled) and action_time the instance start time. package_name and
        // input_type are fixed literals rather than config values, and android_id, imei_reference,
        // mac_address and imsi are sent empty.
        if (recognizeMode == 2) {
            // for long restVoice
            int cancel = 0;
            long action_time = 0;
            actionTime = String.valueOf(audioChunk.getBeginOffset());
            int net_type = NetworkUtils.getNetType(context);
            action_time = audioChunk.getEndOffset();
            String text_lang = "zh-cmn-hans";
            int control = contactsEnabled ? 1 : 0;
            if (traditional) {
                text_lang = "zh-cmn-hant";
            }
            String uriSuffix = String.format(Locale.ROOT, "imei_no=%s&type_no=%s&area=%d&base_no=%s&start_time=%s&sequence_no=%d&voice_length=%d&result_amount=%d&cancel=%d&v=%d&net_type=%s&partial=1&package_name=com.sohu.inputmethod.sogou&input_type=1&action_type=%d&token=%d&si=%d&action_time=%s&android_id=%s&imei_reference=%s&mac_address=%s&imsi=%s&text_lang=%s&passportid=%s",
                    imeiNo, typeNo, area, "", actionTime, count, voiceLen, 5, cancel, apiVersion, net_type, actionType, action_time, control, startTime, androidId, imeiReference, macAddress, IMSI, text_lang, passportId);
            // In long mode the contact key is sent only when contacts are disabled and area is 0.
            if (!contactsEnabled && area == 0) {
                uriSuffix += "&contactkey=" + contactKey;
            }
            if (chuoSign && area == 0) {
                uriSuffix += "&chuosign=1";
            }
            if (audioType == 1) {
                uriSuffix += "&audio_type=1";
            }
            Logger.debug("AsrRequestProtocol", "长时uriSuffix:" + uriSuffix);
            // encode 加密
            queryStr = Base64RotateEncoder.encodeAndRotate(uriSuffix);
        } else {
            // for short restVoice
            queryStr = "cmd=speechreco&imei_no=" + imeiNo + "&type_no=" + typeNo + "&area=" + area + "&base_no=&start_time=" + startTime + "&sequence_no=" + count + "&voice_length=" + voiceLen + "&result_amount=5&cancel=0&v=" + apiVersion + "&package_name=" + packageName + "&input_type=" + inputType + "&action_type=" + actionType + "&net_type=" + NetworkUtils.getNetType(context) + "&f=0&ctime=1459849504905&passportid=" + passportId;


        // Short mode only: translation sends to_zh_cn (1 for simplified, 0 for traditional) and
        // skips the device and text_lang fields that plain recognition sends.
        if (translate) { // translate
            queryStr += "&to_zh_cn=" + (!traditional ? 1 : 0);
        } else { // 普通识别
            // 翻译不用上传以下字段
            queryStr += "&android_id=" + "&imei_reference=" + "&mac_address=" + "&imsi=";
            queryStr += "&text_lang=";
            queryStr += traditional ? "zh-cmn-hant" : "zh-cmn-hans";
        }

        // A negative count marks the sentence's last request, and stop_flag then separates a
        // manual stop (1) from a natural end (0).
        if (count < 0) { // 该字段告知后端这是当前声音的最后一个请求接口
            queryStr += audioChunk.isManualStop() ? "&stop_flag=1" : "&stop_flag=0";
        }
        // 该字段用来告知后台要求支持分段功能
        queryStr += "&partial=1";

        // With douTu on, the query sends DouTu=1 plus the OS version and input version, otherwise
        // DouTu=0; contactkey follows in either case.
        if (area == 0 && !translate) {
            queryStr += douTu ? "&DouTu=1&av=" + DeviceInfo.getOsVersion() + "&iv=" + inputVersion : "&DouTu=0";
            queryStr += "&contactkey=" + contactKey;
            if (chuoSign) {
                queryStr += "&chuosign=1";
            }
        }

        if (audioType == 1) {
            queryStr += "&audio_type=1";
        }
        Logger.debug("AsrRequestProtocol", "短时uriSuffix：" + queryStr);
        // The complete short query is encoded the same way as the long one before it is returned.
        queryStr = Base64RotateEncoder.encodeAndRotate(queryStr);
        }
        return queryStr;
    }

    /**
     * 输入类型信息
     */
    private String computeTypeNo() {
        // Returns a fixed decimal string that both query formats send as type_no.
        return Integer.toString(16416, 10);
    }

    // 用户设备信息,不以明文传输
    private String buildSessionHeader() {
        // Builds the device parameter string from context and sessionKey and returns it encrypted
        // for the s-cookie header.
        String deviceInfo = RequestParamBuilder.buildRequestParams(context, sessionKey);
        return VoiceEncrypter.encrypt(deviceInfo);
    }

    private String buildImeHeader() {
        // Unless both recognizeConfig and sessionKey are set, the x-cookie header is sent empty.
        if (recognizeConfig == null || sessionKey == null) {
            return "";
        }

        // x-cookie 放入输入法信息
        String imeInfo = "device_model=" + sessionKey.composeKey() +
                "&host_app_name=" + recognizeConfig.getPackageName() +
                "&host_app_input_type=" + recognizeConfig.getInputType() +
                "&input_version=" + recognizeConfig.getInputVersion() +
                "&frkey=" + recognizeConfig.getFrKey();
        Logger.debug("AsrRequestProtocol", "imeInfo:" + imeInfo);
        return VoiceEncrypter.encrypt(imeInfo);
    }

    private String initTypeNo() {
        return computeTypeNo();
    }

    @Override
    public int getPackageSize() {
        // Returns the constructor's version argument unchanged.
        return this.version;
    }

    @Override
    public int getPackageCountForDuration(long durationMs) {
        long VALID_TO_TOTAL_RATIO = 1000;
        // This is ceiling division by 1000 for positive durations: 2500 ms gives 2499/1000+1 = 3,
        // and 1000 ms gives 1. Java division truncates toward zero, so 0 ms still gives 1 and
        // -1000 ms gives 0.
        return (int) ((durationMs - 1) / VALID_TO_TOTAL_RATIO + 1);
    }

    /**
     * 发送识别请求
     *
     * @param audioChunk 音频数据，封装开始结束时间戳
     */
    @Override
    public AsrClient.AsrResult sendPart(AudioChunk audioChunk) {
        boolean isSuccess = false;
        String replyContent = "";
        Exception e = null;
        int errorCode = -1; // -1 代表无错误

        // audioChunk must be non-null, since its sequence is read before any check. At a sentence
        // end, part 3 becomes -3 and buildQuery adds stop_flag; part 0 stays 0 and gets no
        // stop_flag.
        int count = audioChunk.getPartSeq();
        if (audioChunk.isSentenceEnd()) {
            count = -1 * Math.abs(count);
        }

        // AudioChunk replaces null data with an empty array, so this is never null; the short-mode
        // body relies on that.
        byte[] audioData = audioChunk.getData();
        //request网络
        String uriSuffix = buildQuery(audioChunk, count);
        if (recognizeMode == 2) {
            // for long restVoice
            long timestamp = 0;
            if (audioChunk != null) {
                timestamp = audioChunk.getBeginOffset();
            }

            // Before sending, the stats listener receives the engine id, the instance start time
            // and this chunk's begin offset.
            if (statsListener != null) {
                statsListener.onTimeout(SpeechConfig.engineId, startTime, timestamp);
            }
            //http request
            String postURI = serverUrl + "?*" + uriSuffix;
            Logger.debug("AsrRequestProtocol", "长时postURI:" + postURI);
            // The body is the literal voice_content= followed by the raw audio bytes, with no
            // encoding of the audio.
            RequestBody requestBody = new RequestBody() {

                @Override
                public MediaType contentType() {
                    return MediaType.parse("text/x-markdown; charset=utf-8");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    String prefix = "voice_content=";
                    sink.write(prefix.getBytes());
                    if (audioData != null) {
                        sink.write(audioData);
                    }
                }
            };
            // Both cookie headers are rebuilt and encrypted again for every part.
            Request request = new Request.Builder()
                    .url(postURI)
                    .header("s-cookie", buildSessionHeader())
                    .header("x-cookie", buildImeHeader())
                    .header("accept-charset", "gbk")
                    .post(requestBody)
                    .build();
            try {
                Response response = HttpClientFactory.getClient().newCall(request).execute();
                int statusCode = response.code();
                Logger.debug("AsrRequestProtocol", "response.protocol:" + response.protocol());
                // string() reads the whole body and closes it. Any other status closes the
                // response explicitly and reports 8200 with empty content.
                if (statusCode == 200) {
                    replyContent = response.body().string();
                    Logger.debug("AsrRequestProtocol", "replyContent:" + replyContent);
                    errorCode = -1;
                } else {
                    response.close();
                    replyContent = "";
                    errorCode = 8200;
                }
                // isSuccess means the exchange completed, so it is also true for non-200 statuses;
                // callers have to check errorCode for -1.
                isSuccess = true;

            } catch (Exception ex) {
                // 网络请求异常
                ex.printStackTrace();
                Logger.error("AsrRequestProtocol", "Exception:" + ex.getMessage());
                isSuccess = false;
                e = ex;
                // Exceptions from executing the call or reading the body map to 1009, and the
                // exception is kept in the result.
                errorCode = 1009;
            }
        } else {
            //http request
            String postURI = serverUrl + "?*" + uriSuffix;
            Logger.debug("AsrRequestProtocol", "短时postURI:" + serverUrl);
            // for short restVoice
            RequestBody requestBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("text/x-markdown; charset=utf-8");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    String prefix = "voice_content=";
                    sink.write(prefix.getBytes());
                    sink.write(audioData);
                }
            };
            Request request = null;
            // Short mode requests utf-8 only for traditional translation, or for chuoSign without
            // translation; every other case asks for gbk.
            if (translate) { // 根据字符类型使用不同类型头
                if (!traditional) {
                    request = new Request.Builder()
                            .url(postURI)
                            .header("s-cookie", buildSessionHeader())
                            .header("x-cookie", buildImeHeader())
                            .header("accept-charset", "gbk")
                            .post(requestBody)
                            .build();
                } else {
                    request = new Request.Builder()
                            .url(postURI)
                            .header("s-cookie", buildSessionHeader())
                            .header("x-cookie", buildImeHeader())
                            .header("accept-charset", "utf-8")
                            .post(requestBody)
                            .build();
                }
            } else {
                if (!chuoSign) {
                    request = new Request.Builder()
                            .url(postURI)
                            .header("s-cookie", buildSessionHeader())
                            .header("x-cookie", buildImeHeader())
                            .header("accept-charset", "gbk")
                            .post(requestBody)
                            .build();
                } else {
                    request = new Request.Builder()
                            .url(postURI)
                            .header("s-cookie", buildSessionHeader())
                            .header("x-cookie", buildImeHeader())
                            .header("accept-charset", "utf-8")
                            .post(requestBody)
                            .build();
                }
            }
            try {
                Response response = HttpClientFactory.getClient().newCall(request).execute();
                int statusCode = response.code();
                Logger.debug("AsrRequestProtocol", "response.protocol:" + response.protocol());
                if (statusCode == 200) {
                    // Traditional translation decodes raw bytes with the platform default charset.
                    // Every other case uses string(), which follows the response's declared
                    // charset and falls back to UTF-8.
                    if (translate) {
                        if (!traditional) {
                            replyContent = response.body().string();
                        } else { // decode with the platform default charset
                            replyContent = new String(response.body().bytes());
                        }
                    } else {
                        replyContent = response.body().string();
                    }
                    Logger.debug("AsrRequestProtocol", "replyContent:" + replyContent);
                    errorCode = -1;
                } else {
                    response.close();
                    replyContent = "";
                    errorCode = 8200;
                }
                isSuccess = true;

            } catch (Exception ex) {
                // 网络请求异常
                ex.printStackTrace();
                Logger.error("AsrRequestProtocol", "Exception:" + ex.getMessage());
                isSuccess = false;
                e = ex;
                errorCode = 1009;
            }
        }
        // Content is empty unless the status was 200 and the body was read.
        return new AsrClient.AsrResult(isSuccess, -1, errorCode, e, replyContent);
    }

    public long getStartTime() {
        return startTime;
    }
}
