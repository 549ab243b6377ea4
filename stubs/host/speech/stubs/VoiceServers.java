package speech.stubs;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import hosts.LoopbackNetwork;

/**
 * Stand-ins for the voice part's servers on 127.0.0.1, reached through the JVM's proxy settings
 * (set through hosts.LoopbackNetwork):
 * <ul>
 * <li>the built-in recogniser (short line index.cgi, long line index.lt): it undoes the query's
 * rotated Base64, collects the parts of each utterance (keyed by start_time) and, on the last
 * part (negative sequence_no), answers with text computed from the audio it received (16-bit
 * PCM). It cannot understand speech, so the text says how long the speech was: "语音<ms>毫秒";</li>
 * <li>the billing and key server (getMyBalance.do, getRecognizerEngineSettingByLlmVoice.do,
 * llmVoiceInputDeduct.do): the account is unpaid (balance 0) and no engine keys are handed out;
 * every deduction is recorded;</li>
 * <li>the two streaming recognisers' websockets ({@link StreamingServer}), over https through a
 * tunnel.</li>
 * </ul>
 */
public class VoiceServers extends Dispatcher {
    private final LoopbackNetwork net = new LoopbackNetwork();
    private final Map<String, Utterance> utterances = new ConcurrentHashMap<>();
    /** The decoded queries of every request, in arrival order. */
    public final List<Map<String, String>> queries = new ArrayList<>();
    /** The form fields of every llmVoiceInputDeduct.do call. */
    public final List<Map<String, String>> deductions = new ArrayList<>();
    /** The balance the billing server reports; 0 (unpaid) unless a test sets it. */
    public volatile int balance = 0;
    public final StreamingServer streaming = new StreamingServer();

    private static final class Utterance {
        final Map<Integer, byte[]> parts = new HashMap<>();
    }

    /** Starts the servers and points http.proxyHost/Port (and the https tunnel) at them. */
    public void start() throws Exception {
        net.httpProxy(net.serve(this));
        streaming.start();
    }

    public void stop() throws IOException {
        streaming.stop();
        net.close();
    }

    public synchronized List<Map<String, String>> queries() {
        return new ArrayList<>(queries);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        // Through the proxy setting the request line holds the absolute address.
        String target = request.getRequestLine().split(" ")[1];
        if (target.contains("/ocr/")) {
            return billing(target, request.getBody().readUtf8());
        }
        int star = target.indexOf("?*");
        if (star < 0) {
            return new MockResponse().setResponseCode(404);
        }
        Map<String, String> query = decodeQuery(target.substring(star + 2));
        synchronized (this) {
            queries.add(query);
        }
        byte[] body = request.getBody().readByteArray();
        byte[] audio = new byte[Math.max(0, body.length - "voice_content=".length())];
        System.arraycopy(body, body.length - audio.length, audio, 0, audio.length);
        Utterance utterance = utterances.computeIfAbsent(query.get("start_time"), k -> new Utterance());
        int seq = Integer.parseInt(query.get("sequence_no"));
        synchronized (utterance) {
            utterance.parts.put(Math.abs(seq), audio);
            utterance.notifyAll();
            if (seq < 0) {
                // Parts travel on several connections: wait until the earlier ones are in.
                long deadline = System.currentTimeMillis() + 5000;
                while (utterance.parts.size() < -seq + 1 && System.currentTimeMillis() < deadline) {
                    utterance.wait(100);
                }
            }
        }
        String text = seq == 0 ? "" : "语音" + speechMillis(utterance) + "毫秒";
        try {
            boolean longLine = target.contains("/index.lt");
            return new MockResponse().setBody(longLine ? longReply(query, text, seq < 0) : shortReply(text, seq < 0));
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private MockResponse billing(String target, String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1)));
            }
        }
        try {
            JSONObject reply = new JSONObject();
            if (target.endsWith("/getMyBalance.do")) {
                reply.put("object", new JSONObject().put("balance", balance));
            } else if (target.endsWith("/llmVoiceInputDeduct.do")) {
                synchronized (this) {
                    deductions.add(fields);
                }
                reply.put("object", new JSONObject().put("balance", balance).toString());
            } else if (!target.endsWith("/getRecognizerEngineSettingByLlmVoice.do")) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setBody(reply.toString());
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    public synchronized List<Map<String, String>> deductions() {
        return new ArrayList<>(deductions);
    }

    private static String shortReply(String text, boolean last) throws JSONException {
        JSONObject reply = new JSONObject();
        reply.put("status", last ? 2 : 1);
        reply.put("amount", text.isEmpty() ? 0 : 1);
        reply.put("message", "");
        JSONArray content = new JSONArray();
        if (!text.isEmpty()) {
            content.put(text);
        }
        reply.put("content", content);
        return reply.toString();
    }

    private static String longReply(Map<String, String> query, String text, boolean last) throws JSONException {
        JSONObject reply = new JSONObject();
        reply.put("token", Long.parseLong(query.get("token")));
        reply.put("status", 0);
        reply.put("message", "");
        JSONArray result = new JSONArray();
        if (!text.isEmpty()) {
            JSONObject piece = new JSONObject();
            piece.put("b_frame", 0);
            piece.put("e_frame", 0);
            piece.put("type", last ? 1 : 0);
            piece.put("vs", new JSONArray().put(new JSONObject().put("s", text)));
            result.put(piece);
        }
        reply.put("result", result);
        return reply.toString();
    }

    /** Milliseconds of speech in the utterance's parts, joined in sequence order. */
    private static long speechMillis(Utterance utterance) {
        java.io.ByteArrayOutputStream joined = new java.io.ByteArrayOutputStream();
        synchronized (utterance) {
            for (int seq = 0; utterance.parts.containsKey(seq); seq++) {
                byte[] part = utterance.parts.get(seq);
                joined.write(part, 0, part.length);
            }
        }
        return StreamingServer.speechMillis(joined.toByteArray());
    }

    /** Rotates letters and digits back by 5 and decodes the Base64 (GBK) query. */
    static Map<String, String> decodeQuery(String rotated) {
        StringBuilder b64 = new StringBuilder();
        for (char c : rotated.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                c = (char) ('a' + (c - 'a' + 21) % 26);
            } else if (c >= 'A' && c <= 'Z') {
                c = (char) ('A' + (c - 'A' + 21) % 26);
            } else if (c >= '0' && c <= '9') {
                c = (char) ('0' + (c - '0' + 5) % 10);
            }
            b64.append(c);
        }
        String plain = new String(Base64.decode(b64.toString(), Base64.NO_WRAP), Charset.forName("GBK"));
        Map<String, String> query = new HashMap<>();
        for (String pair : plain.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return query;
    }
}
