/*
 * Sends JSON POST requests through one shared OkHttpClient, so every call reuses its connection
 * pool. Each call blocks the calling thread until the response arrives or an IOException is
 * thrown.
 */
package com.huawei.rasr;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** POSTs body as JSON with the given headers; the caller reads and closes the response. */
    public static Response post(String url, Map<String, String> headers, String body) throws IOException {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(body, MediaType.parse("application/json; charset=UTF-8")));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any earlier value of the same name, so each map key appears once
            // on the request.
            builder.header(header.getKey(), header.getValue());
        }
        return CLIENT.newCall(builder.build()).execute();
    }
}
