/*
 * Checks that executePost returns null instead of a response when the body's upload file does not
 * exist, using a local mock server.
 */
package app.http.client;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.File;
import java.net.HttpURLConnection;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class HttpClientTest {

    @Test
    public void postWhoseUploadFileCannotBeReadGivesNoResponse() throws Exception {
        MockWebServer server = new MockWebServer();
        // A reply is queued, so a null result cannot come from the server failing to answer.
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        try {
            RequestBody2 body = new RequestBody2("file");
            body.setFile(new File("missing-upload.bin"));
            HttpRequest2 request = new HttpRequest2.Builder().setUrl(server.url("/upload").url())
                    .setMethod("POST").setBody(body).build();
            HttpURLConnection connection = (HttpURLConnection) request.getUrl().openConnection();

            assertNull(new HttpClient(null).executePost(connection, request));
        } finally {
            // Shutting down in finally frees the port even when the assertion fails.
            server.shutdown();
        }
    }
}
