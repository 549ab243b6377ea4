/*
 * Sends text for translation over HTTP and returns the decoded reply. ProtocolBuilder gathers the
 * mode, timestamp, debug flag and device key, and the constructor maps the mode to a source and
 * target language. translate builds a query from those fields and URL-encodes the content. It
 * passes both through the translator's encode, posts the result as the whole body to a fixed
 * endpoint, then runs the reply bytes through decode and reads them as UTF-8. Error code -1 means
 * success, 8200 a non-200 status, 8000 an empty result and 1009 an exception.
 */
package app.speech.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.encryptwall.SogouUrlEncrypt;
import app.params.SessionKey;

import com.evrovan.speech.utils.Logger;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

/**
 * 翻译的request协议参数
 */
public class TranslateRequestProtocol implements TranslationService {
    /**
     * Supplies the imei value in the query; null leaves it empty.
     */
    private final SessionKey deviceInfo;
    private final String apiKey;
    private final int type;
    private final int domain;
    private final String timestamp;
    private final String category;
    private final String version;
    /**
     * One encoder per protocol object, used both to encode each outgoing request and to decode
     * each reply.
     */
    private SogouUrlEncrypt translator;
    private String fromLang;//源语言
    private String toLang;//目标语言


    public TranslateRequestProtocol(ProtocolBuilder builder) {
        deviceInfo = builder.deviceInfo;
        apiKey = builder.apiKey;
        domain = builder.domain;
        type = builder.type;
        Context context = builder.context;
        timestamp = builder.timestamp;
        category = builder.category;
        version = builder.version;
        translator = new SogouUrlEncrypt();
        // Modes 1 to 14 each pair Chinese with one other language, so 2 is en to zh and 13 is ru
        // to zh. Any other mode throws IllegalArgumentException, so construction fails on an
        // unsupported mode.
        switch (builder.mode) {
            case 1:
                fromLang = "zh";
                toLang = "en";
                break;
            case 2:
                fromLang = "en";
                toLang = "zh";
                break;
            case 3:
                fromLang = "zh";
                toLang = "ja";
                break;
            case 5:
                fromLang = "ja";
                toLang = "zh";
                break;
            case 4:
                fromLang = "zh";
                toLang = "ko";
                break;
            case 6:
                fromLang = "ko";
                toLang = "zh";
                break;
            case 7:
                fromLang = "zh";
                toLang = "fr";
                break;
            case 11:
                fromLang = "fr";
                toLang = "zh";
                break;
            case 8:
                fromLang = "zh";
                toLang = "es";
                break;
            case 12:
                fromLang = "es";
                toLang = "zh";
                break;
            case 9:
                fromLang = "zh";
                toLang = "ru";
                break;
            case 13:
                fromLang = "ru";
                toLang = "zh";
                break;
            case 10:
                fromLang = "zh";
                toLang = "de";
                break;
            case 14:
                fromLang = "de";
                toLang = "zh";
                break;
            default:
                throw new IllegalArgumentException("translation mode not supported yet");
        }
    }

    private String encryptRequest(String requestUrl, String signatureString, byte[] dataBytes) {
        // Combines the fixed URL, the query string and the content bytes into one encoded string
        // that becomes the entire POST body.
        String data = translator.encode(requestUrl, signatureString, dataBytes);
        return data;
    }

    /**
     * Build request URI suffix.
     *
     * @return uri string
     */
    private String buildUriSuffix(boolean isFinal) {
        String imeiNo = "";
        if (deviceInfo != null) {
            imeiNo = deviceInfo.getId();
        }
        String uriSuffix;
        // convt_resp is added only when translating into Chinese, with 1 for partial requests and
        // 0 for the final one. Mode 2 with isFinal false yields convt_resp=1, while mode 1 never
        // sends the field.
        if (!TextUtils.isEmpty(fromLang) && !TextUtils.isEmpty(toLang) && toLang.equals("zh")) {
            uriSuffix = String.format("key=%s&from=%s&to=%s&domain=%d&type=%d&imei=%s&timestamp=%s&category=%s&v=%s&convt_resp=%d", apiKey, (fromLang), (toLang), domain, type, imeiNo, timestamp, category, version, (!isFinal ? 1 : 0));
        } else {
            uriSuffix = String.format("key=%s&from=%s&to=%s&domain=%d&type=%d&imei=%s&timestamp=%s&category=%s&v=%s", apiKey, (fromLang), (toLang), domain, type, imeiNo, timestamp, category, version);
        }

        return uriSuffix;
    }

    private byte[] encryptBytes(byte[] bytes) {
        // Runs the translator's decode on the reply bytes; translate then reads the output as
        // UTF-8 text.
        byte[] data = translator.decode(bytes);
        return data;
    }

    /**
     * 发送翻译请求
     *
     * @param request 翻译请求
     */
    @Override
    public TranslationService.TranslationResult translate(TranslationService.TranslationRequest request, int delay) {
        boolean isSuccess = false;
        String encryptedResult = null;
        int errorCode = -1;
        Exception e = null;
        // The query depends on request.isFinal, so partial and final requests differ only in
        // convt_resp and in their content.
        String uriSuffix = buildUriSuffix(request.isFinal);
        Logger.debug("TranslateRequestProtocol", "翻译uriSuffix：" + uriSuffix);
        try {
            //http request
            String urlString = "http://translator.speech.example/index.mt";
            // Content is URL-encoded as UTF-8 and prefixed with content= before the whole string
            // is encoded.
            String encodeStr = "content=" + URLEncoder.encode(request.content, "utf-8");
            encodeStr = encryptRequest(urlString, uriSuffix, encodeStr.getBytes("utf-8"));
            Logger.debug("TranslateRequestProtocol", "encodeStr:" + encodeStr);

            final byte[] encodedBytes = encodeStr.getBytes("utf-8");

            RequestBody requestBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("text/x-markdown; charset=utf-8");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write(encodedBytes);
                }
            };

            // No cookie headers are sent; the query and content travel only inside the encoded
            // body.
            Request httpRequest = new Request.Builder()
                    .url("http://get.speech.example/q")
                    .header("accept-charset", "utf-8")
                    .post(requestBody)
                    .build();

            // Blocks the calling thread until the server replies or the call fails.
            Response response = HttpClientFactory.getClient().newCall(httpRequest).execute();
            int statusCode = response.code();
            Logger.debug("TranslateRequestProtocol", "response.protocol:" + response.protocol());

            // Only a 200 reply is decoded; other statuses close the body and leave the result
            // null.
            if (statusCode == 200) {
                byte[] encryptBytes = encryptBytes(response.body().bytes());
                encryptedResult = new String(encryptBytes, "utf-8");
                Logger.debug("TranslateRequestProtocol", "responseContent:" + encryptedResult);
                errorCode = -1; // no error
                isSuccess = true;
            } else {
                response.body().close();
                isSuccess = false;
                errorCode = 8200;
            }

            // Runs after both branches, so a null or empty decoded result counts as failure with
            // code 8000.
            if (TextUtils.isEmpty(encryptedResult)) {
                // 服务器返回数据为空
                isSuccess = false;
                errorCode = 8000;
            }

        } catch (Exception ex) {
            // Encoding, network and decoding exceptions all map to 1009, and the exception is kept
            // in the result.
            ex.printStackTrace();
            Logger.error("TranslateRequestProtocol", "Exception:" + ex.getMessage());
            isSuccess = false;
            e = ex;
            errorCode = 1009;
        }
        return new TranslationService.TranslationResult(isSuccess, -1, errorCode, e, encryptedResult);
    }

    /**
     * Base builder for constructing proto common params.
     */
    public static class ProtocolBuilder {
        /**
         * The constructor sets mode, context, timestamp, category and device key, while type,
         * domain, apiKey and version start with the defaults below.
         */
        private final int mode;
        private final SessionKey deviceInfo;
        private final Context context;
        private final String timestamp;
        private final String category;
        private int type = 1;
        private int domain = 0;
        private String apiKey = "";
        private String version = "1.2.0";

        public ProtocolBuilder(
                int mode,
                Context context,
                String timestamp,
                boolean isDouTuDebugMode,
                SessionKey deviceInfo) {
            this.mode = mode;
            this.context = context;
            this.timestamp = timestamp;
            // The debug flag picks one of two fixed values that the query sends as category.
            this.category = isDouTuDebugMode ? "20110" : "20100";
            this.deviceInfo = deviceInfo;
        }

        public TranslateRequestProtocol build() {
            // Building runs the mode switch, so an unsupported mode throws here.
            return new TranslateRequestProtocol(this);
        }
    }
}
