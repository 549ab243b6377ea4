/*
 * Stand-in for the servers that the settings screens call: the update market and its
 * download mirror, the voice price rules, the billing records (DeepSeek and voice), the cell
 * dictionary site that DictFetchTask and ThesaurusLoader scrape (with its .scel files), and the
 * privacy pages. One dispatcher on 127.0.0.1 answers them all from the data in stubs/host/data/screens: one
 * MockWebServer takes the plain http requests, a second one the https tunnels.
 * start() points the JVM's proxy settings (http.proxyHost, https.proxyHost) at them through
 * hosts.LoopbackNetwork, so the code's own addresses stay; https goes through a CONNECT tunnel with
 * a certificate made for the run that the JVM's default HttpsURLConnection trusts. stop() undoes both.
 */
package screens.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import engine.stubs.ShadowIMEInterface;
import hosts.LoopbackNetwork;

public class ScreensServers extends Dispatcher {
	public static final File DATA = new File("stubs/host/data/screens");
	static final int PAGE_SIZE = 5;

	private final LoopbackNetwork net = new LoopbackNetwork();
	/** The market's catalogue: package name (last segment) → {version, code, desc, file}. */
	public final JSONObject market;
	/** Billing records: cloudId → {"deepseek": [...], "voice": [...]}. */
	public final JSONObject billing;
	private final JSONObject dicts;

	public ScreensServers() throws Exception {
		market = JSON.parseObject(read("market.json"));
		billing = JSON.parseObject(read("billing.json"));
		dicts = JSON.parseObject(read("dicts.json"));
	}

	public static ScreensServers start() throws Exception {
		ScreensServers s = new ScreensServers();
		s.net.httpAndHttps(s);
		return s;
	}

	public void stop() throws Exception {
		net.close();
	}

	@Override
	public MockResponse dispatch(RecordedRequest request) {
		try {
			String line = request.getRequestLine();
			// A proxied request names the whole URL; a tunnelled one only the path.
			String path = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
			String host = String.valueOf(request.getHeader("Host")).replaceAll(":.*$", "");
			if (path.startsWith("http")) {
				host = path.substring(path.indexOf("//") + 2).replaceAll("[:/].*$", "");
				path = path.substring(path.indexOf('/', path.indexOf("//") + 2));
			}
			Map<String, String> form = form(request, path);
			if (path.startsWith("/market/checkupdate.do")) {
				return checkUpdate(form);
			} else if (path.startsWith("/DMMarketSite/getfullurl.do")) {
				return fullUrl(form);
			} else if (path.startsWith("/download/")) {
				return file(new File(DATA, "market/" + URLDecoder.decode(path.substring("/download/".length()), "UTF-8")));
			} else if (path.startsWith("/live/ocr/getRecognizerPriceRuleWithLlmVoice.do")) {
				return json(read("price-rules.json"));
			} else if (path.startsWith("/dmlive/ocr/getMyRecognizeDeductRecord.do")) {
				return records(form, "deepseek", 50000);
			} else if (path.startsWith("/dmlive/ocr/getMyLlmVoiceInputDeductRecord.do")) {
				return records(form, "voice", 1000);
			} else if (path.startsWith("/dict/cate/index/")) {
				return dictPage(path.substring("/dict/cate/index/".length()));
			} else if (path.startsWith("/dict/download/")) {
				return scel(URLDecoder.decode(path.substring("/dict/download/".length()), "UTF-8"));
			} else if (path.startsWith("/privacy/")) {
				return file(new File(DATA, "privacy/" + path.substring("/privacy/".length()).replaceAll("\\?.*$", "")));
			} else if ("beian.miit.gov.cn".equals(host)) {
				return file(new File(DATA, "privacy/beian.html"));
			}
		} catch (Exception e) {
			return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
		}
		return new MockResponse().setResponseCode(404);
	}

	private MockResponse checkUpdate(Map<String, String> form) {
		JSONObject app = market.getJSONObject(String.valueOf(form.get("name")));
		JSONObject out = new JSONObject(true);
		out.put("success", app != null);
		if (app != null) {
			File apk = new File(DATA, "market/" + app.getString("file"));
			out.put("version", app.getString("version"));
			out.put("code", app.getIntValue("code"));
			out.put("desc", app.getString("desc"));
			out.put("size", apk.length());
			out.put("md5", md5(apk));
		}
		return json(out.toJSONString());
	}

	private MockResponse fullUrl(Map<String, String> form) {
		String pkg = String.valueOf(form.get("package"));
		JSONObject app = market.getJSONObject(pkg.substring(pkg.lastIndexOf('.') + 1));
		if (app == null) {
			return json("{}");
		}
		JSONObject out = new JSONObject(true);
		out.put("filePath", app.getString("file"));
		out.put("mirror", "http://download.example/download/");
		return json(out.toJSONString());
	}

	private MockResponse records(Map<String, String> form, String kind, int emptyCode) {
		if (isEmpty(form.get("cloudId")) || isEmpty(form.get("cloudToken"))) {
			return json("{\"code\":401,\"msg\":\"未登录\"}");
		}
		JSONObject user = billing.getJSONObject(form.get("cloudId"));
		JSONArray all = new JSONArray();
		if (user != null && user.getJSONArray(kind) != null) {
			String model = form.get("model");
			for (Object o : user.getJSONArray(kind)) {
				JSONObject r = (JSONObject) o;
				// Voice records are asked for per model (0 Qwen, 1 Doubao).
				if (model == null || model.equals(r.getString("model"))) {
					all.add(r);
				}
			}
		}
		int page = isEmpty(form.get("page")) ? 1 : Integer.parseInt(form.get("page"));
		int from = (page - 1) * PAGE_SIZE;
		JSONObject out = new JSONObject(true);
		JSONObject pagination = new JSONObject(true);
		pagination.put("page", page);
		pagination.put("hasNext", from + PAGE_SIZE < all.size());
		if (from >= all.size()) {
			out.put("code", emptyCode);
			out.put("msg", "没有记录");
		} else {
			out.put("code", 200);
			out.put("msg", "ok");
			out.put("items", all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
		}
		out.put("page", pagination);
		return json(out.toJSONString());
	}

	/** "<category>/default/<page>": ten dictionaries a page, laid out as the site does. */
	private MockResponse dictPage(String rest) {
		String[] parts = rest.split("/");
		JSONArray list = dicts.getJSONArray(parts[0]);
		int page = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
		StringBuilder html = new StringBuilder("<html><body>");
		for (int i = (page - 1) * 10; list != null && i < Math.min(list.size(), page * 10); i++) {
			JSONObject d = list.getJSONObject(i);
			html.append("<div class=\"dict_detail_block\"><div class=\"dict_detail_title_block\"><a href=\"/dict/detail/index/")
					.append(i).append("\">").append(d.getString("name")).append("</a></div>")
					.append("<div class=\"dict_detail_show\"><span>").append(d.getString("desc"))
					.append("</span><a href=\"/dict/download/").append(d.getString("file")).append("\">下载</a></div></div>");
		}
		return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html.append("</body></html>").toString());
	}

	/**
	 * A dictionary's .scel file, made from its entry: the header that the engine reads (word count,
	 * name, category, description, examples, UTF-16LE at the offsets of engine.stubs.ShadowIMEInterface),
	 * then the words.
	 */
	private MockResponse scel(String fileName) {
		for (String category : dicts.keySet()) {
			for (Object o : dicts.getJSONArray(category)) {
				JSONObject d = (JSONObject) o;
				if (fileName.equals(d.getString("file"))) {
					JSONArray words = d.getJSONArray("words");
					byte[] header = new byte[ShadowIMEInterface.HEADER_END];
					for (int i = 0; i < 4; i++) {
						header[ShadowIMEInterface.WORD_COUNT + i] = (byte) (words.size() >> (8 * i));
					}
					put(header, ShadowIMEInterface.NAME, d.getString("name"));
					put(header, ShadowIMEInterface.CATEGORY, d.getString("category"));
					put(header, ShadowIMEInterface.DESCRIPTION, d.getString("desc"));
					put(header, ShadowIMEInterface.EXAMPLES, words.getString(0));
					Buffer body = new Buffer().write(header);
					for (Object w : words) {
						body.write((w + "\n").getBytes(StandardCharsets.UTF_16LE));
					}
					return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(body);
				}
			}
		}
		return new MockResponse().setResponseCode(404);
	}

	private static void put(byte[] header, int at, String text) {
		byte[] b = text.getBytes(StandardCharsets.UTF_16LE);
		System.arraycopy(b, 0, header, at, b.length);
	}

	private static MockResponse json(String body) {
		return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
	}

	private static MockResponse file(File f) throws Exception {
		if (!f.isFile()) {
			return new MockResponse().setResponseCode(404);
		}
		String type = f.getName().endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
		return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(Files.readAllBytes(f.toPath())));
	}

	/** Headers, then query parameters, then form fields; a later one wins. */
	private static Map<String, String> form(RecordedRequest request, String path) throws Exception {
		Map<String, String> out = new HashMap<String, String>();
		for (String name : request.getHeaders().names()) {
			out.put(name, request.getHeader(name));
		}
		if (path.contains("?")) {
			parse(path.substring(path.indexOf('?') + 1), out);
		}
		parse(request.getBody().readUtf8(), out);
		return out;
	}

	private static void parse(String query, Map<String, String> out) throws Exception {
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
	}

	private static String md5(File f) {
		try {
			byte[] d = java.security.MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
