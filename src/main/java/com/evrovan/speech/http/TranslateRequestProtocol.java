/*
 * Sends text to a translation service and returns the decrypted reply in a TranslateResult.
 * TranslateRequestBuilder picks the key from the encryption flag and holds default type, domain,
 * category and version values. build() passes the builder to the constructor, which maps the
 * language-pair code to source and target codes. translate() builds the query with buildQuery and
 * encrypts endpoint, query and URL-encoded content into one string. It then posts that string
 * synchronously via HttpClientHolder and decrypts a 200 reply with the same encryptor instance.
 */
package com.evrovan.speech.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.encryptwall.SogouUrlEncrypt;
import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.utils.Logger;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class TranslateRequestProtocol implements HttpTranslator {
    private final DeviceInfo deviceInfo;
    private SogouUrlEncrypt urlEncrypt;
    private final String key;
    private String fromLang;
    private String toLang;
    private final int domain;
    private final int type;

    private final String timestamp;

    private final String category;
    private final String version;

    /**
     * 以翻转为例，key=20100，from=zh，to=en，domain=0，type=1
     */
    public TranslateRequestProtocol(TranslateRequestBuilder translateRequestBuilder) {
        // The two are cross-assigned: the query's key= value comes from the builder's category
        // (empty by default), and category= comes from the builder's key, 20110 or 20100.
        deviceInfo = translateRequestBuilder.deviceInfo;
        key = translateRequestBuilder.category;
        domain = translateRequestBuilder.domain;
        type = translateRequestBuilder.type;
        Context context = translateRequestBuilder.context;
        timestamp = translateRequestBuilder.timestamp;
        category = translateRequestBuilder.key;
        version = translateRequestBuilder.version;

        urlEncrypt = new SogouUrlEncrypt();
        int languagePair = translateRequestBuilder.languagePair;
        // Codes 1 to 14 each fix one direction between Chinese and another language. Any other
        // code throws IllegalArgumentException, so build() fails before any request is made.
        switch (languagePair) {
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
            case 4:
                fromLang = "zh";
                toLang = "ko";
                break;
            case 5:
                fromLang = "ja";
                toLang = "zh";
                break;
            case 6:
                fromLang = "ko";
                toLang = "zh";
                break;
            case 7:
                fromLang = "zh";
                toLang = "fr";
                break;
            case 8:
                fromLang = "zh";
                toLang = "es";
                break;
            case 9:
                fromLang = "zh";
                toLang = "ru";
                break;
            case 10:
                fromLang = "zh";
                toLang = "de";
                break;
            case 11:
                fromLang = "fr";
                toLang = "zh";
                break;
            case 12:
                fromLang = "es";
                toLang = "zh";
                break;
            case 13:
                fromLang = "ru";
                toLang = "zh";
                break;
            case 14:
                fromLang = "de";
                toLang = "zh";
                break;
            default: {
                throw new IllegalArgumentException("translation mode not supported yet");
            }
        }
    }

    /**
     * Hands endpoint, query and body to the encryptor; translate() sends the returned string as
     * the whole request body.
     */
    private String encryptBody(String url, String paramsStr, byte[] content) {
        return urlEncrypt.encode(url, paramsStr, content);
    }

    private byte[] decryptBody(byte[] content) {
        byte[] encryptByteArray = content;
        return urlEncrypt.decode(encryptByteArray);
    }

    @Override
    public TranslateResult translate(TranslateRequest translateRequest,int resultType) {
        // toZhCn matters only for convt_resp, which buildQuery adds when the target language is
        // Chinese.
        String uriSuffix = buildQuery(translateRequest.toZhCn);
        Logger.debug("TranslateRequestProtocol", "翻译uriSuffix：" + uriSuffix);

        Exception e = null;

        boolean isSuccess;
        String replyContent = null;
        int errorType;
        try {

            // The content is URL-encoded as UTF-8 and prefixed with content= before encryption.
            // The endpoint passed here goes inside the encrypted body, while the request itself is
            // posted to a separate fixed address.
            String encodeStr = encryptBody("http://translator.speech.example/index.mt",uriSuffix,("content="+ URLEncoder.encode(translateRequest.content, "utf-8")).getBytes("utf-8"));
            Logger.debug("TranslateRequestProtocol","encodeStr:"+encodeStr);
            final byte[] bytes = encodeStr.getBytes("utf-8");

            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("text/x-markdown; charset=utf-8");
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write(bytes);
                }
            };

            Request request = new Request.Builder()
                    .url("http://get.example/q")
                    .header("accept-charset","utf-8")
                    .post(body)
                    .build();

            Response response = HttpClientHolder.getClient().newCall(request).execute();
            int statusCode = response.code();
            Logger.debug("TranslateRequestProtocol", "response.protocol:"+response.protocol());

            if (statusCode == 200) {
                // A 200 reply is decrypted in full and decoded as UTF-8; a non-200 reply is closed
                // unread.
                byte[] data = decryptBody(response.body().bytes());
                String responseContent = new String(data, "utf-8");
                replyContent = responseContent;
                Logger.debug("TranslateRequestProtocol", "responseContent:" + responseContent);
                isSuccess = true;
                errorType = -1;
            } else {
                response.close();
                isSuccess = false;
                errorType = 8200;
            }
            // an empty reply, also after a non-200 status, is reported as 8000
            if (TextUtils.isEmpty(replyContent)) {
                isSuccess = false;
                errorType = 8000;
            }
        } catch (Exception e2) {
            isSuccess = false;
            e2.printStackTrace();
            e = e2;
            // 1009 covers any exception from encoding, encryption, the call or decryption;
            // replyContent may still be null then.
            errorType = 1009;
            Logger.error("TranslateRequestProtocol","Exception:"+e2.getMessage());
        }
        return new TranslateResult(isSuccess,-1, errorType, e, replyContent);
    }

    /**
     * convt_resp is added only when both languages are set and the target is zh: 0 when toZhCn is
     * set, 1 otherwise. For example, pair 2 (en to zh) with toZhCn false ends in convt_resp=1.
     * imei is empty without deviceInfo.
     */
    private String buildQuery(boolean toZhCn) {
        final String imei = deviceInfo != null ? deviceInfo.getUuid() : "";
        if (!TextUtils.isEmpty(fromLang) && !TextUtils.isEmpty(toLang)) {
            if (toLang.equals("zh")) {
                return String.format("key=%s&from=%s&to=%s&domain=%d&type=%d&imei=%s&timestamp=%s&category=%s&v=%s&convt_resp=%d", key, fromLang, toLang, domain, type, imei,
                        timestamp, category, version,(toZhCn ? 0 : 1));
            }
        }
        return String.format("key=%s&from=%s&to=%s&domain=%d&type=%d&imei=%s&timestamp=%s&category=%s&v=%s", key, fromLang, toLang, domain, type, imei,
                timestamp, category, version);
    }

    /**
     * Required values come through the constructor. Type 1, domain 0, an empty category and
     * version 1.2.0 are defaults with no setters in this class.
     */
    public static class TranslateRequestBuilder {
        private final int languagePair;
        private final Context context;
        private final String timestamp;
        private final String key;
        private final DeviceInfo deviceInfo;
        private int type = 1;
        private int domain = 0;
        private String category = "";
        private String version = "1.2.0";
        public TranslateRequestBuilder(int languagePair, Context context,String timestamp, boolean useEncryptURL,DeviceInfo deviceInfo) {
            this.languagePair = languagePair;
            this.context = context;
            this.timestamp = timestamp;
            // useEncryptURL picks 20110, otherwise 20100; the protocol's constructor sends this
            // value as the query's category.
            this.key = useEncryptURL ? "20110" : "20100";
            this.deviceInfo = deviceInfo;
        }

        public TranslateRequestProtocol build() {
            return new TranslateRequestProtocol(this);
        }
    }
}
