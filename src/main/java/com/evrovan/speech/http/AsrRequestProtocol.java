/*
 * Sends one speech-recognition request per voice chunk over HTTP and wraps the outcome in an
 * AsrResult2. The constructor captures device, IME and mode settings plus a start time. request()
 * negates the part sequence number when the sentence ends, asks buildUri for a signed query
 * string, adds two encrypted cookie headers from buildSCookie and buildXCookie, and posts the
 * audio synchronously through the shared client from HttpClientHolder. asrMode 2 selects the
 * long-recognition branch in both buildUri and request, and that branch also notifies the long
 * listener before posting. Any other mode takes the short branch, where toZhCn, traditional and
 * chuoSign choose the query parameters, the accept-charset header and how the reply is decoded.
 */
package com.evrovan.speech.http;

import android.content.Context;

import com.evrovan.speech.common.SpeechConstants;
import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.entity.ImeInfo;
import com.evrovan.speech.entity.VoiceSentence;
import com.evrovan.speech.listener.LongAsrListener;
import com.evrovan.speech.listener.ShortAsrListener;
import com.evrovan.speech.utils.DeviceIdentity;
import com.evrovan.speech.utils.Logger;
import com.evrovan.speech.utils.NetworkUtils;
import com.evrovan.speech.utils.RecognizerConfig;
import com.evrovan.speech.utils.UrlSigner;
import com.evrovan.speech.utils.VersionUtils;
import com.sohu.inputmethod.voice.encrypt.VoiceEncrypter;

import java.io.IOException;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class AsrRequestProtocol implements AsrProtocol {
    /**
     * Endpoint prefix taken from the config builder; request() joins it to the signed query as
     * baseUri + "?*" + query.
     */
    private String baseUri;


    /**
     * Decimal string from getTypeCode, computed once in the constructor and sent as type_no in
     * both query formats.
     */
    private final String typeNo;

    private final int resultType;

    private final Context context;
    private DeviceInfo deviceInfo;
    private ImeInfo imeInfo;
    private boolean toZhCn;
    private boolean douTu;
    private boolean chuoSign;
    /**
     * The value 2 selects the long-recognition query and request path; every other value takes the
     * short path.
     */
    private int asrMode;
    /**
     * Set once at construction, so every request from this instance reports the same start_time
     * (short mode) or action_time (long mode), and passes the same value to the long listener.
     */
    private long startTime;
    private int area;
    private int audioType;
    private LongAsrListener longListener;
    private int protocolVersion;
    private boolean contactDisabled;
    private boolean traditional;

    public AsrRequestProtocol(int audioType, DeviceInfo deviceInfo, ImeInfo imeInfo, int asrMode, int area, boolean toZhCn,
                              boolean douTu, boolean reserved, boolean chuoSign,
                              RecognizerConfig.Builder configBuilder, Context context, int resultType,
                              boolean contactDisabled, boolean traditional,
                              ShortAsrListener shortAsrListener, LongAsrListener longAsrListener) {
        this.audioType = audioType;
        this.deviceInfo = deviceInfo;
        this.imeInfo = imeInfo;
        this.asrMode = asrMode;
        this.area = area;
        this.toZhCn = toZhCn;
        this.douTu = douTu;
        this.chuoSign = chuoSign;
        if(configBuilder != null){
            this.baseUri = configBuilder.getBaseUrl();
        }
        this.context = context;
        this.typeNo = getTypeNo();
        this.resultType = resultType;
        this.contactDisabled = contactDisabled;
        this.protocolVersion = configBuilder.getVersion();
        this.traditional = traditional;
        this.longListener = longAsrListener;
        startTime = System.currentTimeMillis();
    }

    /**
     * Builds the unsigned query for one chunk and returns it after UrlSigner.sign. A missing
     * deviceInfo or imeInfo leaves empty strings and -1 codes in those parameters, and
     * voice_length is the byte count of the chunk's audio, or 0 when there is none. A negative
     * finalSeqNo marks the last chunk of a sentence.
     */
    private String buildUri (VoiceSentence vs, int finalSeqNo) {
        final String imei = deviceInfo != null ? deviceInfo.getUuid() : "";
        String passportid = "";
        int fr = -1;
        int actionType = -1;
        String packageName = "";
        String contactkey ="";
        String imeVersion = "";
        if(imeInfo != null){
            passportid = imeInfo.getPassportid();
            packageName = imeInfo.getHostAppName();
            fr = imeInfo.getHostAppInputType();
            actionType = imeInfo.getHostAppActionType();
            imeVersion = imeInfo.getImeVersion();
            contactkey = imeInfo.getUserKey();
        }

        // Simplified Chinese by default; switched to the traditional tag only when traditional is
        // set and the branch sends text_lang.
        String textLanguage = "zh-cmn-hans";

        byte[] voiceData = null;
        if (vs != null) {
            voiceData = vs.getVoiceData();
        }
        int bodyLength = 0;
        if (voiceData != null) {
            bodyLength = voiceData.length;
        }
        String uriSuffix;
        // Long mode formats with Locale.ROOT, so the %d values come out as ASCII digits whatever
        // the device locale is.
        if(asrMode == 2) {
            // si is 1 when contacts are disabled and 0 otherwise. In this branch package_name and
            // input_type are fixed, start_time takes the chunk's timestamp and action_time takes
            // the instance's startTime.
            int contactEnabled = contactDisabled ? 1 : 0;
            if(traditional){
                textLanguage = "zh-cmn-hant";
            }
            uriSuffix = String.format(Locale.ROOT, "imei_no=%s&type_no=%s&area=%d&base_no=%s&start_time=%s" +
                            "&sequence_no=%d&voice_length=%d&result_amount=%d&cancel=%d&v=%d&net_type=%s&partial=1&" +
                            "package_name=com.example.inputmethod&input_type=1&action_type=%d&token=%d&si=%d&" +
                            "action_time=%s&android_id=%s&imei_reference=%s&mac_address=%s&imsi=%s&text_lang=%s&passportid=%s",
                    imei, typeNo, area, "", String.valueOf(vs.getTimeStamp()), finalSeqNo,
                    bodyLength, 5, 0, protocolVersion, NetworkUtils.getNetType(context), actionType, vs.getToken(), contactEnabled,
                    startTime, "", "", "", "",textLanguage, passportid);
            // contactkey and chuosign are added only for area 0, and contactkey also needs
            // contacts to be enabled.
            if(!contactDisabled && area == 0)
                uriSuffix += "&contactkey=" + contactkey;
            if(chuoSign && area == 0 ){
                uriSuffix += "&chuosign=1";
            }
            // audio_type=1 is appended only when the audio type is 1; other values add no
            // parameter, and the short branch follows the same rule.
            if(audioType == 1){
                uriSuffix += "&audio_type=1";
            }
            Logger.debug("AsrRequestProtocol","长时uriSuffix:"+uriSuffix);
            return UrlSigner.sign(uriSuffix);
        }else {
            // Short mode builds the query by concatenation; here start_time is the instance's
            // startTime, not the chunk's timestamp.
            uriSuffix = "cmd=speechreco&imei_no=" + imei + "&type_no=" + typeNo + "&area=" + area +
                    "&base_no=&start_time=" + startTime + "&sequence_no=" + finalSeqNo + "&voice_length=" + bodyLength +
                    "&result_amount=5&cancel=0&v=" + protocolVersion + "&package_name=" + packageName +
                    "&input_type=" + fr + "&action_type=" + actionType + "&net_type=" + NetworkUtils.getNetType(context) +
                    "&f=0&ctime=1459849504905&passportid=" + passportid;
            // to_zh_cn and text_lang exclude each other. With toZhCn the value sent is 0 for
            // traditional and 1 otherwise; without it, the empty device fields plus text_lang are
            // sent instead.
            if (toZhCn) {
                int toZhCnInt = 0;
                if(traditional){
                }else {
                    toZhCnInt = 1;
                }
                uriSuffix += "&to_zh_cn=" + toZhCnInt;
            } else {
                if(traditional){
                    textLanguage = "zh-cmn-hant";
                }
                uriSuffix += "&android_id=&imei_reference=&mac_address=&imsi=&text_lang="+textLanguage;
            }
            // Only the final chunk, marked by a negative sequence, carries stop_flag: 1 when the
            // user ended input by hand, 0 otherwise.
            if (finalSeqNo < 0) {
                if (vs.isManualEnd()) {
                    uriSuffix += "&stop_flag=1";
                } else {
                    uriSuffix += "&stop_flag=0";
                }
            }
            uriSuffix += "&partial=1";
            // DouTu, contactkey and chuosign go out only for area 0 without toZhCn. In this branch
            // contactkey is sent whether or not contacts are disabled, and av and iv accompany
            // only DouTu=1.
            if (area == 0&&!toZhCn) {
                if (douTu) {
                    uriSuffix += "&DouTu=1&av=" + VersionUtils.getAppVersion() + "&iv=" + imeVersion;
                } else {
                    uriSuffix += "&DouTu=0";
                }

                uriSuffix += "&contactkey=" + contactkey;        // 传入IME用户号码

                if(chuoSign && area == 0){
                    uriSuffix += "&chuosign=1";
                }
            }
            if(audioType == 1){
                uriSuffix += "&audio_type=1";
            }
            Logger.debug("AsrRequestProtocol","短时uriSuffix："+uriSuffix);
            return UrlSigner.sign(uriSuffix);
        }
    }

    /**
     * @return typeCode
     */
    private String getTypeCode() {
        // Converts the constant to its base-10 string, which getTypeNo hands back unchanged.
        return Integer.toString(0x4020, 10);
    }

    /**
     * Value for the s-cookie header: the device identity string from DeviceIdentity, encrypted
     * with VoiceEncrypter.
     */
    private String buildSCookie() {
        String identity = DeviceIdentity.getIdentity(context,deviceInfo);
        return VoiceEncrypter.encrypt(identity);
    }

    /**
     * Value for the x-cookie header: device model, host app name, input type, IME version and fr
     * key, joined in the format shown below and then encrypted. It is an empty string when either
     * imeInfo or deviceInfo is null.
     */
    private String buildXCookie(){
        String xcookie = "";
        if(imeInfo != null && deviceInfo != null){
            String device_model = deviceInfo.getManufacturerAndmodel();
            String host_app_name = imeInfo.getHostAppName();
            int host_app_input_type = imeInfo.getHostAppInputType();
            String input_version = imeInfo.getImeVersion();
            String frkey = imeInfo.getFr();
            //数据组成格式为：device_model=BRAND_MODEL&host_app_name=HOST_APP_NAME&
            // host_app_input_type=INPUT_TYPE&input_version=IME_VERSION&frkey=KEY
            String info = "device_model="+device_model+"&host_app_name="+host_app_name+"&host_app_input_type="+host_app_input_type+
                    "&input_version="+input_version+"&frkey="+frkey;
            Logger.debug("AsrRequestProtocol","imeInfo:"+info);
            xcookie = VoiceEncrypter.encrypt(info);
        }
        return xcookie;
    }


    private String getTypeNo()  {
        return getTypeCode();
    }

    public long getStartTime(){
        return startTime;
    }

    @Override
    public AsrResult2 request(VoiceSentence vs) {
        int sequenceNo = vs.getPartSeq();
        if (vs.isSentenceEnd()) {
            // A sentence-ending chunk gets a negative sequence number, so part 3 becomes -3 and -3
            // stays -3; buildUri reads the sign to add stop_flag.
            sequenceNo = Math.abs(sequenceNo) * (-1);
        }
        final byte[] voiceData = vs.getVoiceData();
        String uriSuffix = buildUri(vs, sequenceNo);
        boolean isSuccess = false;
        Exception ex = null;
        int errorType = -1;
        String replyContent = "";
        if(asrMode == 2){
            long recordTime = 0;
            if (vs != null) {
                recordTime = vs.getTimeStamp();
            }
            if(longListener != null){
                // The long listener is told of the start before the post, with the instance start
                // time and the chunk's timestamp.
                longListener.onLongAsrStart(SpeechConstants.LONG_ASR_START,startTime,recordTime);
            }
            String postUri = baseUri + "?*" + uriSuffix;
            Logger.debug("AsrRequestProtocol","长时postURI:"+postUri);
            // The body is the literal prefix voice_content= followed by the raw audio bytes, not
            // form-encoded; in this branch a null audio array sends only the prefix.
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("text/x-markdown; charset=utf-8");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write("voice_content=".getBytes());
                    if(voiceData != null){
                        sink.write(voiceData);
                    }
                }
            };
            Request request = new Request.Builder()
                    .url(postUri)
                    .header("s-cookie", buildSCookie())
                    .header("x-cookie", buildXCookie())
                    .header("accept-charset","gbk")
                    .post(body)
                    .build();
            try {
                Response response = HttpClientHolder.getClient().newCall(request).execute();
                int statusCode = response.code();

                Logger.debug("AsrRequestProtocol", "response.protocol:"+response.protocol());

                String responseBody = "";
                // a completed exchange counts as success; a non-200 status is reported through errorType
                if (statusCode == 200) {
                    isSuccess = true;
                    responseBody = response.body().string();
                    Logger.debug("AsrRequestProtocol", "replyContent:" + responseBody);
                    replyContent = responseBody;

                } else {
                    isSuccess = true;
                    // 8200 marks a non-200 reply; the body is closed unread and replyContent stays
                    // empty.
                    errorType = 8200;
                    response.close();
                }
            } catch (Exception e) {
                isSuccess = false;
                e.printStackTrace();
                ex = e;
                // 1009 covers any exception from the call or from reading the body; isSuccess is
                // false and the exception goes into the result.
                errorType = 1009;
                Logger.error("AsrRequestProtocol", "Exception:"+ e.getMessage());
            }

        }else {
            String urlString = baseUri + "?*" + uriSuffix;
            String postUri =urlString;
            Logger.debug("AsrRequestProtocol","短时postURI:"+baseUri);
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("text/x-markdown; charset=utf-8");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write("voice_content=".getBytes());
                    sink.write(voiceData);
                }
            };

            Request request;
            // accept-charset is utf-8 for traditional conversion, or for chuoSign without
            // conversion, and gbk in the other two cases; the four requests are otherwise
            // identical.
            if(toZhCn){
                if(traditional){
                    request = new Request.Builder()
                            .url(postUri)
                            .header("s-cookie", buildSCookie())
                            .header("x-cookie", buildXCookie())
                            .header("accept-charset","utf-8")
                            .post(body)
                            .build();
                }else {
                    request = new Request.Builder()
                            .url(postUri)
                            .header("s-cookie", buildSCookie())
                            .header("x-cookie", buildXCookie())
                            .header("accept-charset","gbk")
                            .post(body)
                            .build();
                }
            }else {
                if(chuoSign){
                    request = new Request.Builder()
                            .url(postUri)
                            .header("s-cookie", buildSCookie())
                            .header("x-cookie", buildXCookie())
                            .header("accept-charset","utf-8")
                            .post(body)
                            .build();

                }else {
                    request = new Request.Builder()
                            .url(postUri)
                            .header("s-cookie", buildSCookie())
                            .header("x-cookie", buildXCookie())
                            .header("accept-charset","gbk")
                            .post(body)
                            .build();
                }

            }

            try {
                Response response = HttpClientHolder.getClient().newCall(request).execute();
                int statusCode = response.code();

                Logger.debug("AsrRequestProtocol", "response.protocol:"+response.protocol());

                String responseBody = "";
                // a completed exchange counts as success; a non-200 status is reported through errorType
                if (statusCode == 200) {
                    isSuccess = true;
                    if(toZhCn){
                        if(traditional){
                            // Traditional conversion decodes the raw bytes with the platform
                            // default charset. The other cases use body().string(), which follows
                            // the charset in the response Content-Type and falls back to UTF-8.
                            responseBody = new String(response.body().bytes());
                        }else {
                            responseBody = response.body().string();
                        }
                    }else {
                        responseBody = response.body().string();
                    }
                    Logger.debug("AsrRequestProtocol", "replyContent:" + responseBody);
                    replyContent = responseBody;

                } else {
                    isSuccess = true;
                    errorType = 8200;
                    response.close();
                }
            } catch (Exception e) {
                isSuccess = false;
                e.printStackTrace();
                ex = e;
                errorType = 1009;
                Logger.error("AsrRequestProtocol", "Exception:"+ e.getMessage());
            }
        }
        // errorType is -1 after a 200 reply, 8200 after any other status and 1009 after an
        // exception; the second argument is always -1.
        return new AsrResult2(isSuccess,-1,errorType, ex,replyContent);
    }

    @Override
    public int getResultType() {
        return resultType;
    }

    @Override
    public int toSecondIndex(long time) {
        // Rounds milliseconds up to whole seconds for positive times, so 1000 gives 1 and 1001
        // gives 2. Java division truncates toward zero, so 0 also gives 1.
        return (int) ((time - 1) / 1000 + 1);
    }
}
