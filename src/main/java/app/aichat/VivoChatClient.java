/*
 * Sends a chat-completion request to a remote streaming endpoint and passes each streamed piece of
 * the answer to a caller callback. requestCompletion builds a JSON body with messages in this
 * order: the optional user input, then each history question and answer, then the prompt. It signs
 * the request with keys from SignatureHelper, posts it with HttpURLConnection and reads the reply
 * line by line. The call blocks until the stream ends, so it has to run off the Android main
 * thread.
 */
package app.aichat;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.intelligentpanel.bean.LifeRecognizerResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class VivoChatClient {
    public interface StreamCallback {
        void onMessage(String message, String type);
    }

    public void requestCompletion(Context activity,  String userInput,   List<LifeRecognizerResult> history, String prompt, StreamCallback callback) throws IOException, JSONException {
        // This id goes into both the query string and the signed params map, so the URL and the
        // signature agree; the body carries its own separate ids.
        String requestId =  UUID.randomUUID().toString();
        Map<String,String> params = new HashMap<>();
        params.put("requestId", requestId);

        org.json.JSONObject jsonBody = new org.json.JSONObject();
        jsonBody.put("model", "BlueLM-Vision-Aid");
        jsonBody.put("sessionId", UUID.randomUUID().toString());
        jsonBody.put("requestId", UUID.randomUUID().toString());

        // 构建消息数组
        JSONArray messages = new JSONArray();

        // 添加用户输入（如果有）
        if (!TextUtils.isEmpty(userInput)) {
            // An empty or null input adds no message; a given input comes before the history
            // rather than next to the prompt.
            org.json.JSONObject inputMsg = new org.json.JSONObject();
            inputMsg.put("role", "user");
            inputMsg.put("content", userInput);
            inputMsg.put("contentType", "text");
            messages.put(inputMsg);
        }

        // 添加历史对话
        for (LifeRecognizerResult item : history) {
            // 用户消息
            org.json.JSONObject userMsg = new org.json.JSONObject();
            userMsg.put("role", "user");
            userMsg.put("content", item.getQuestion());
            userMsg.put("contentType", "text");
            messages.put(userMsg);

            // 助手回复
            org.json.JSONObject assistantMsg = new org.json.JSONObject();
            assistantMsg.put("role", "assistant");
            assistantMsg.put("content", item.getResult());
            assistantMsg.put("contentType", "text");
            messages.put(assistantMsg);
        }

        // 添加当前提问及回答要求
        org.json.JSONObject system = new org.json.JSONObject();
        // The prompt is sent as the last user message, with a fixed instruction appended that asks
        // the model to drop a self-introduction prefix.
        system.put("role", "user");
        system.put("content", prompt + "\n请不要返回“我是vivo看见”等回答前缀！");
        system.put("contentType", "text");
        messages.put(system);

        jsonBody.put("messages", messages);
        jsonBody.put("provider", "vivo");

        // 设置额外参数
        org.json.JSONObject prams = new org.json.JSONObject();

        // Low temperature with top_k of 1 keeps the output close to deterministic; thinking mode
        // follows the ai_panel_deep_thinking setting and is off when that setting is unset.
        prams.put("temperature", 0.1);
        prams.put("top_k", 1);
        prams.put("enable_thinking", InputSettings.getInstance().getBoolean("ai_panel_deep_thinking",false));
        prams.put("repetition_penalty", 1.0);
        prams.put("presence_penalty", 0);
        jsonBody.put("extra", prams);
        String url ="https://api-ai.vivo.com.cn/vivogpt/completions/stream?requestId=" + requestId;

        // The first two entries from getKeys are passed to sign as the key pair, and sign's
        // returned map is copied into the request headers below; the method and path signed here
        // are the ones the connection uses.
        final String[] ak_sk = SignatureHelper.getKeys(activity);
        String method = "POST";
        String uri = "/vivogpt/completions/stream";
        Map<String, String> authHeaders = SignatureHelper.sign(ak_sk[0], ak_sk[1], method, uri, params);

        // 发起请求
        HttpURLConnection hc = null;
        try {
            URL localURL = new URL(url);

            hc = (HttpURLConnection) localURL.openConnection();
            hc.setRequestMethod(method);
            hc.setRequestProperty("Content-Type", "application/json");
            hc.setRequestProperty("Charset", "utf-8");
            for (Map.Entry<String, String> entry : authHeaders.entrySet()) {
                hc.setRequestProperty(entry.getKey(), entry.getValue());
            }
            hc.setDoOutput(true);
            String body = jsonBody.toString();
            try (OutputStream os = hc.getOutputStream()) {
                byte[] input = body.getBytes("utf-8");
                os.write(input, 0, input.length);
            }
            // Any other status reads nothing and fires no callback, so the method returns normally
            // with no output.
            if (hc.getResponseCode() == 200) {
                InputStream subscriberReadIs = hc.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(subscriberReadIs, "UTF-8"));
                // A line counts only if it is exactly data: followed by one JSON object;
                // data:{"message":"Hi","type":"text"} yields that object, while a space after the
                // colon, blank lines and other fields are skipped.
                final Pattern pattern = Pattern.compile("^data:(\\{.+\\})$");
                String readed = "";
                while ((readed = rd.readLine()) != null) {
                    Matcher matcher = pattern.matcher(readed);
                    if (matcher.matches()) {
                        JSONObject json = JSON.parseObject(matcher.group(1));
                        String message = json.getString("message");
                        // Literal backslash-n pairs become line breaks, and runs of two or more *
                        // or # are removed, so **Bold**\n## Head arrives as Bold, a newline and "
                        // Head"; a single * or # stays.
                        callback.onMessage(message.replace("\\n","\n").replaceAll("\\*{2,}", "").replaceAll("#{2,}", ""),json.getString("type"));

                    }
                }
                rd.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                hc.disconnect();
            } catch (Exception e) { }
        }
    }
}
