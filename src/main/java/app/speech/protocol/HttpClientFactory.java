/*
 * Lazily builds one shared OkHttpClient with 5000 ms connect and read timeouts, offering HTTP/2
 * with HTTP/1.1 as fallback.
 */
package app.speech.protocol;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class HttpClientFactory {
    private static int connectTimeoutMs = 5000;
    private static volatile OkHttpClient mClient;
    private static int readTimeoutMs = 5000;

    private HttpClientFactory() {
    }

    public static OkHttpClient getClient() {
        // Double-checked locking: volatile publishes the built client to other threads, and the
        // inner check stops a second build.
        if (mClient == null) {
            synchronized (HttpClientFactory.class) {
                if (mClient == null) {
                    mClient = new OkHttpClient.Builder().connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS).readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS).protocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1)).build();
                }
            }
        }
        return mClient;
    }
}
