/*
 * Stand-in for the update market that com.elvator.common.AutoUpdate calls: the check
 * (POST /market/checkupdate.do, form name=<last part of the package>) answers with the version,
 * size and MD5 of one APK file; the mirror lookup (POST /MarketSite/getfullurl.do,
 * form package=...) names that file under this server's /download/; /download/<file> serves it.
 * It runs on 127.0.0.1, and start() points the JVM's http and https proxy settings at it
 * (hosts.LoopbackNetwork; https through a CONNECT tunnel with a certificate made for the run),
 * so the code's own market addresses stay; stop() restores them.
 */
package common.stubs;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import hosts.LoopbackNetwork;

public class MarketServer extends Dispatcher {
	private final LoopbackNetwork net = new LoopbackNetwork();
	private final String name;
	private final String version;
	private final int code;
	private final String desc;
	private final File apk;
	/** Number of update checks answered. */
	public int checks = 0;
	/** Update checks and mirror lookups that came in the clear (not over TLS). */
	public int clearLookups = 0;
	/** When set, the check announces this MD5 instead of the file's (a damaged download). */
	public String announcedMd5 = null;

	/** The market offers apk as version/code of the app whose package ends in name. */
	public MarketServer(String name, String version, int code, String desc, File apk) {
		this.name = name;
		this.version = version;
		this.code = code;
		this.desc = desc;
		this.apk = apk;
	}

	public static MarketServer start(String name, String version, int code, String desc, File apk) throws IOException {
		MarketServer market = new MarketServer(name, version, code, desc, apk);
		market.net.httpAndHttps(market);
		return market;
	}

	public void stop() throws IOException {
		net.close();
	}

	@Override
	public MockResponse dispatch(RecordedRequest request) {
		try {
			// A proxied request line names the whole URL.
			String target = request.getRequestLine().split(" ")[1];
			String path = target.startsWith("http") ? target.substring(target.indexOf('/', target.indexOf("//") + 2)) : target;
			Map<String, String> form = form(request.getBody().readString(StandardCharsets.UTF_8));
			if ((path.startsWith("/market/checkupdate.do") || path.startsWith("/MarketSite/getfullurl.do")) && request.getHandshake() == null) {
				clearLookups++;
			}
			if (path.startsWith("/market/checkupdate.do")) {
				checks++;
				if (!name.equals(form.get("name"))) {
					return json("{\"success\":false}");
				}
				return json("{\"success\":true,\"version\":\"" + version + "\",\"code\":" + code + ",\"desc\":\"" + desc
						+ "\",\"size\":" + apk.length() + ",\"md5\":\"" + (announcedMd5 != null ? announcedMd5 : md5(apk)) + "\"}");
			} else if (path.startsWith("/MarketSite/getfullurl.do")) {
				return json("{\"filePath\":\"" + apk.getName() + "\",\"mirror\":\"http://download.market.example/download/\"}");
			} else if (path.startsWith("/download/") && URLDecoder.decode(path.substring(10), "UTF-8").equals(apk.getName())) {
				return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(apk.toPath())));
			}
		} catch (Exception e) {
			return new MockResponse().setResponseCode(500);
		}
		return new MockResponse().setResponseCode(404);
	}

	private static MockResponse json(String body) {
		return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
	}

	private static Map<String, String> form(String body) throws Exception {
		Map<String, String> out = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return out;
	}

	private static String md5(File file) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
