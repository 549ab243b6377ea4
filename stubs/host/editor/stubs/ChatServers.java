/*
 * Stand-in for the servers that the AI panel's chat and the content editor call: the
 * vendor chat gateway (api-ai.vivo.com.cn, SSE lines data:{message,type}), the DeepSeek-style chat
 * (api.garletro.com/chat/completions, SSE lines data: {"choices":[{"delta":{"content":..}}]} and a
 * usage line), the DeepSeek key server (getRecognizerEngineSettingByDeepSeek.do), the cloud
 * clipboard (addorupdateclip.do) and the translation page (fanyi.youdao.com/translate). One
 * dispatcher on 127.0.0.1 answers them all: one MockWebServer takes the plain http requests, a
 * second one the https tunnels. A chat answer is computed from the last question:
 * it repeats the question and counts its characters, streamed a few characters per event. The
 * translation gives the pinyin of the Chinese characters (pinyin4j) and keeps the rest.
 * start() points the JVM's proxy settings (http.proxyHost, https.proxyHost) at it through
 * hosts.LoopbackNetwork, so the code's own addresses stay; https goes through a CONNECT tunnel with
 * a certificate made for the run that the JVM's default HttpsURLConnection trusts. stop() undoes both.
 */
package editor.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import hosts.LoopbackNetwork;

public class ChatServers extends Dispatcher {
	/** Characters per streamed event. */
	static final int PIECE = 4;

	private final LoopbackNetwork net = new LoopbackNetwork();
	/** The cloud clipboard: id → {content, type}. New clips get the next id. */
	public final Map<String, JSONObject> clips = new LinkedHashMap<String, JSONObject>();

	public static ChatServers start() throws Exception {
		ChatServers s = new ChatServers();
		s.net.httpAndHttps(s);
		return s;
	}

	public void stop() throws Exception {
		net.close();
	}

	/** The answer that the chat servers stream for a question. */
	public static String answer(String question) {
		return "您的问题是：" + question + "。共" + question.length() + "个字。";
	}

	@Override
	public MockResponse dispatch(RecordedRequest request) {
		String line = request.getRequestLine();
		String path = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
		// A proxied request names the whole URL; a tunnelled one only the path.
		if (path.startsWith("http")) {
			path = path.substring(path.indexOf('/', path.indexOf("//") + 2));
		}
		String body = request.getBody().readString(StandardCharsets.UTF_8);
		if (path.startsWith("/vivogpt/completions/stream")) {
			return vivoChat(request, body);
		} else if (path.startsWith("/chat/completions")) {
			return deepSeekChat(request, body);
		} else if (path.contains("/ocr/getRecognizerEngineSettingByDeepSeek.do")) {
			byte[] key = new byte[16];
			new SecureRandom().nextBytes(key);
			JSONObject json = new JSONObject();
			json.put("code", 200);
			json.put("object", Base64.getEncoder().encodeToString(key));
			return new MockResponse().setBody(json.toJSONString());
		} else if (path.startsWith("/api/cloud/addorupdateclip.do")) {
			return addClip(request, form(body));
		} else if (path.startsWith("/translate")) {
			return translate(path);
		}
		return new MockResponse().setResponseCode(404);
	}

	private MockResponse vivoChat(RecordedRequest request, String body) {
		if (request.getHeader("X-AI-GATEWAY-SIGNATURE") == null || request.getHeader("X-AI-GATEWAY-APP-ID") == null) {
			return new MockResponse().setResponseCode(401);
		}
		JSONArray messages = JSON.parseObject(body).getJSONArray("messages");
		String answer = answer(messages.getJSONObject(messages.size() - 1).getString("content"));
		StringBuilder sse = new StringBuilder();
		for (int i = 0; i < answer.length(); i += PIECE) {
			JSONObject event = new JSONObject();
			event.put("message", answer.substring(i, Math.min(answer.length(), i + PIECE)).replace("\n", "\\n"));
			event.put("type", "text");
			sse.append("data:").append(event.toJSONString()).append("\n\n");
		}
		return new MockResponse().setHeader("Content-Type", "text/event-stream").setBody(sse.toString());
	}

	private MockResponse deepSeekChat(RecordedRequest request, String body) {
		String auth = request.getHeader("Authorization");
		if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= "Bearer ".length()) {
			return new MockResponse().setResponseCode(401);
		}
		JSONArray messages = JSON.parseObject(body).getJSONArray("messages");
		String answer = answer(messages.getJSONObject(messages.size() - 1).getString("content"));
		StringBuilder sse = new StringBuilder();
		for (int i = 0; i < answer.length(); i += PIECE) {
			String piece = JSON.toJSONString(answer.substring(i, Math.min(answer.length(), i + PIECE)));
			sse.append("data: {\"choices\":[{\"index\":0,\"delta\":{\"content\":").append(piece).append("}}]}\n\n");
		}
		int prompt = 0;
		for (int i = 0; i < messages.size(); i++) {
			prompt += messages.getJSONObject(i).getString("content").length();
		}
		sse.append("data: {\"choices\":[],\"usage\":{\"total_tokens\":").append(prompt + answer.length())
				.append(",\"prompt_tokens\":").append(prompt).append("}}\n\ndata: [DONE]\n\n");
		return new MockResponse().setHeader("Content-Type", "text/event-stream").setBody(sse.toString());
	}

	private MockResponse addClip(RecordedRequest request, Map<String, String> form) {
		JSONObject json = new JSONObject();
		String token = field(request, form, "token");
		String content = field(request, form, "content");
		String type = field(request, form, "type");
		String secret = field(request, form, "secret_key");
		if (token == null || token.isEmpty() || secret == null || secret.isEmpty()) {
			json.put("code", 401);
			json.put("msg", "未登录");
		} else if (content == null || content.length() > ("SENTENCE".equals(type) ? 300 : 5000)) {
			json.put("code", 400);
			json.put("msg", "内容超出长度");
		} else {
			String id = field(request, form, "id");
			if (id == null || !clips.containsKey(id)) {
				id = String.valueOf(clips.size() + 1);
			}
			JSONObject clip = new JSONObject();
			clip.put("content", content);
			clip.put("type", type);
			clips.put(id, clip);
			json.put("code", 200);
			json.put("msg", "ok");
		}
		return new MockResponse().setBody(json.toJSONString());
	}

	private MockResponse translate(String path) {
		String input = "";
		for (String pair : path.substring(path.indexOf('?') + 1).split("&")) {
			if (pair.startsWith("i=")) {
				input = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
			}
		}
		StringBuilder out = new StringBuilder();
		for (char c : input.toCharArray()) {
			String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
			if (pinyin != null && pinyin.length > 0) {
				if (out.length() > 0 && out.charAt(out.length() - 1) != ' ') {
					out.append(' ');
				}
				out.append(pinyin[0].replaceAll("\\d", ""));
			} else {
				out.append(c);
			}
		}
		JSONObject item = new JSONObject();
		item.put("src", input);
		item.put("tgt", out.toString().trim());
		JSONArray line = new JSONArray();
		line.add(item);
		JSONArray result = new JSONArray();
		result.add(line);
		JSONObject json = new JSONObject();
		json.put("type", "ZH_CN2EN");
		json.put("errorCode", 0);
		json.put("translateResult", result);
		return new MockResponse().setBody(json.toJSONString());
	}

	private static String field(RecordedRequest request, Map<String, String> form, String name) {
		String v = form.get(name);
		return v != null ? v : request.getHeader(name);
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
