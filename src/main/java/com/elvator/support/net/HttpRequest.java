package com.elvator.support.net;

/**
 * HTTP calls of the app: hands on to com.github.kevinsawicki:http-request, whose API the callers
 * use (get, post, form, connectTimeout, readTimeout, ok, body).
 */
public class HttpRequest extends com.github.kevinsawicki.http.HttpRequest {

    public HttpRequest(CharSequence url, String method) {
        super(url, method);
    }

    public static HttpRequest get(CharSequence url) {
        return new HttpRequest(url, METHOD_GET);
    }

    public static HttpRequest post(CharSequence url) {
        return new HttpRequest(url, METHOD_POST);
    }
}
