/*
 * Shared plumbing of the stand-in servers in stubs/host (itself no stand-in): it starts their
 * MockWebServers on 127.0.0.1 (a plain one for http, a CONNECT tunnel that then speaks TLS for
 * https), makes the certificate of a run, and points the JVM's network settings at them
 * (http.proxyHost/Port, https.proxyHost/Port, the trust store, or HttpsURLConnection's default
 * SSL socket factory), so the code's own addresses stay. close() puts every setting back as it
 * was and shuts the servers down.
 */
package hosts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class LoopbackNetwork {
	public static final String HOST = "127.0.0.1";

	private final Map<String, String> saved = new LinkedHashMap<String, String>();
	private final List<MockWebServer> servers = new ArrayList<MockWebServer>();
	private boolean httpsDefaultsSet;
	private SSLSocketFactory savedFactory;
	private HostnameVerifier savedVerifier;

	/** A socket factory that serves certificate (in a tunnel) and trusts only it (in a client). */
	public static SSLSocketFactory tls(HeldCertificate certificate) {
		return new HandshakeCertificates.Builder().heldCertificate(certificate)
				.addTrustedCertificate(certificate.certificate()).build().sslSocketFactory();
	}

	/** A certificate made for this run, naming the given hosts. */
	public static HeldCertificate certificate(String... hosts) {
		HeldCertificate.Builder builder = new HeldCertificate.Builder();
		for (String host : hosts) {
			builder.addSubjectAlternativeName(host);
		}
		return builder.build();
	}

	/** Starts a MockWebServer on 127.0.0.1 that answers with dispatcher; returns its port. */
	public int serve(Dispatcher dispatcher) throws IOException {
		MockWebServer server = new MockWebServer();
		server.setDispatcher(dispatcher);
		server.start(InetAddress.getByName(HOST), 0);
		servers.add(server);
		return server.getPort();
	}

	/**
	 * Starts an https proxy on 127.0.0.1: it answers each CONNECT, then speaks TLS with tls and
	 * hands the tunnelled requests to dispatcher; returns its port.
	 */
	private int tunnel(Dispatcher dispatcher, SSLSocketFactory tls) throws IOException {
		MockWebServer server = new MockWebServer();
		server.useHttps(tls, true);
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
				if ("CONNECT".equals(request.getMethod())) {
					return peek();
				}
				return dispatcher.dispatch(request);
			}

			@Override
			public MockResponse peek() {
				// The tunnel reads requests until the one whose answer upgrades to TLS.
				return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
			}
		});
		server.start(InetAddress.getByName(HOST), 0);
		servers.add(server);
		return server.getPort();
	}

	/**
	 * Plain http and tunnelled https both go to dispatcher on 127.0.0.1, and HttpsURLConnection
	 * trusts the tunnel's certificate.
	 */
	public LoopbackNetwork httpAndHttps(Dispatcher dispatcher) throws IOException {
		SSLSocketFactory tls = tls(certificate(HOST));
		return httpsProxy(tunnel(dispatcher, tls)).httpProxy(serve(dispatcher)).httpsDefaults(tls);
	}

	/** Sets a system property; close() puts back the value it had before this network first set it. */
	public LoopbackNetwork set(String key, String value) {
		if (!saved.containsKey(key)) {
			saved.put(key, System.getProperty(key));
		}
		System.setProperty(key, value);
		return this;
	}

	/** Plain http goes through the proxy on 127.0.0.1:port. */
	public LoopbackNetwork httpProxy(int port) {
		return set("http.proxyHost", HOST).set("http.proxyPort", String.valueOf(port));
	}

	/** https goes through a CONNECT tunnel on 127.0.0.1:port. */
	public LoopbackNetwork httpsProxy(int port) {
		return set("https.proxyHost", HOST).set("https.proxyPort", String.valueOf(port));
	}

	/** HttpsURLConnection connects with tls by default and accepts any host name. */
	private LoopbackNetwork httpsDefaults(SSLSocketFactory tls) {
		if (!httpsDefaultsSet) {
			savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
			savedVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
			httpsDefaultsSet = true;
		}
		HttpsURLConnection.setDefaultSSLSocketFactory(tls);
		HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
		return this;
	}

	/** The JVM's trust store (what a client without its own trust manager trusts) holds only certificate. */
	public LoopbackNetwork trustStore(HeldCertificate certificate) throws Exception {
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("stand-in", certificate.certificate());
		File file = File.createTempFile("loopback-trust", ".p12");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			trust.store(out, "changeit".toCharArray());
		}
		return set("javax.net.ssl.trustStore", file.getAbsolutePath()).set("javax.net.ssl.trustStorePassword", "changeit")
				.set("javax.net.ssl.trustStoreType", "PKCS12");
	}

	/** Puts every setting back and shuts the servers down. */
	public void close() throws IOException {
		for (Map.Entry<String, String> e : saved.entrySet()) {
			if (e.getValue() == null) {
				System.clearProperty(e.getKey());
			} else {
				System.setProperty(e.getKey(), e.getValue());
			}
		}
		saved.clear();
		if (httpsDefaultsSet) {
			HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
			HttpsURLConnection.setDefaultHostnameVerifier(savedVerifier);
			httpsDefaultsSet = false;
		}
		for (MockWebServer server : servers) {
			server.shutdown();
		}
		servers.clear();
	}
}
