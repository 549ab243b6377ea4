/*
 * Stand-in for the AI panel's update server that candidate.IntelligentPanel.fetchUpdate asks at most
 * once a day (https://panel.example/ime/intelligentpanel/...): festivalsvc and vc answer the version
 * numbers of the festival list and of the command list, festivalsdata and data the lists themselves
 * (JSON). It answers each of the four from the file of that name in the folder the run gives it,
 * read at each request, so a run can change them; any other request, or a missing file, gets 404.
 * It runs on 127.0.0.1: start() points the JVM's proxy settings at it through hosts.LoopbackNetwork
 * (https through a CONNECT tunnel with a certificate made for the run that the JVM's default
 * HttpsURLConnection trusts), so the code's own address stays; stop() undoes that.
 */
package editor.stubs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import hosts.LoopbackNetwork;

public class PanelUpdateServer extends Dispatcher {
	private static final String PREFIX = "/ime/intelligentpanel/";
	private static final List<String> NAMES = Arrays.asList("festivalsvc", "festivalsdata", "vc", "data");

	private final LoopbackNetwork net = new LoopbackNetwork();
	private final File folder;

	private PanelUpdateServer(File folder) {
		this.folder = folder;
	}

	/** Serves the files festivalsvc, festivalsdata, vc and data of folder. */
	public static PanelUpdateServer start(File folder) throws IOException {
		PanelUpdateServer server = new PanelUpdateServer(folder);
		server.net.httpAndHttps(server);
		return server;
	}

	public void stop() throws IOException {
		net.close();
	}

	@Override
	public MockResponse dispatch(RecordedRequest request) {
		String line = request.getRequestLine();
		String path = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
		// A proxied request names the whole URL; a tunnelled one only the path. The query (t=time)
		// only keeps caches out.
		if (path.startsWith("http")) {
			path = path.substring(path.indexOf('/', path.indexOf("//") + 2));
		}
		if (path.indexOf('?') >= 0) {
			path = path.substring(0, path.indexOf('?'));
		}
		if ("GET".equals(request.getMethod()) && path.startsWith(PREFIX)) {
			String name = path.substring(PREFIX.length());
			File file = new File(folder, name);
			if (NAMES.contains(name) && file.isFile()) {
				try {
					return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8")
							.setBody(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				} catch (IOException e) {
					return new MockResponse().setResponseCode(500);
				}
			}
		}
		return new MockResponse().setResponseCode(404);
	}
}
