package app.aichat;

import android.content.Context;
import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs requests to the vendor's AI gateway (HMAC-SHA256 over the method, path, sorted query,
 * app id, timestamp and signed headers). The key pair is not part of the app: it is read from the
 * panel's preferences (where the DeepSeek key is cached too), and without it no request is signed.
 */
public class SignatureHelper {
	private static final String SIGNED_HEADERS = "x-ai-gateway-app-id;x-ai-gateway-timestamp;x-ai-gateway-nonce";

	public static String[] getKeys(Context context) {
		android.content.SharedPreferences sp = context.getSharedPreferences("intelligentpanel", Context.MODE_PRIVATE);
		return new String[]{sp.getString("vivoAppId", null), sp.getString("vivoAppKey", null)};
	}

	public static Map<String, String> sign(String ak, String sk, String method, String uri, Map<String, String> query) {
		if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
			throw new IllegalStateException("no AI gateway key");
		}
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		String nonce = Long.toHexString(new SecureRandom().nextLong());
		StringBuilder canonicalQuery = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : new TreeMap<>(query).entrySet()) {
				if (canonicalQuery.length() > 0) {
					canonicalQuery.append('&');
				}
				canonicalQuery.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			String signingString = method + "\n" + uri + "\n" + canonicalQuery + "\n" + ak + "\n" + timestamp + "\n"
					+ "x-ai-gateway-app-id:" + ak + "\n"
					+ "x-ai-gateway-timestamp:" + timestamp + "\n"
					+ "x-ai-gateway-nonce:" + nonce;
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(sk.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			String signature = Base64.encodeToString(mac.doFinal(signingString.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
			Map<String, String> headers = new HashMap<>();
			headers.put("X-AI-GATEWAY-APP-ID", ak);
			headers.put("X-AI-GATEWAY-TIMESTAMP", timestamp);
			headers.put("X-AI-GATEWAY-NONCE", nonce);
			headers.put("X-AI-GATEWAY-SIGNED-HEADERS", SIGNED_HEADERS);
			headers.put("X-AI-GATEWAY-SIGNATURE", signature);
			return headers;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
