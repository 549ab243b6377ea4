/*
 * Holds the method, URL, body and headers of one request, built from a Builder. The request keeps
 * the builder's header map and body by reference. Later builder changes such as clearHeaders
 * therefore show up in requests already built.
 */
package app.http.client;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest2 {
  private String method;
  private URL url;
  private RequestBody2 body;

  private Map<String, String> headers;

  public HttpRequest2(Builder b) {
    this.headers = b.headers;
    this.url = b.url;
    this.body = b.body;
    this.method = b.method;
  }

  public  String getMethod() {
    return method;
  }

  public  RequestBody2 getBody() {
    return body;
  }

  public  Map<String, String> getHeaders() {
    return headers;
  }

  public URL getUrl() {
    return url;
  }


  public static class Builder {
    private String method;
    private URL url;
    private RequestBody2 body;

    private Map<String, String> headers;

    /**
     * Defaults to GET with an empty header map, so a built request's getHeaders is never null.
     */
    public Builder() {
      this. method = "GET";

       this.headers = new HashMap<>();
    }

    public Builder setBody(RequestBody2 body) {
      this.body = body;
      return this;
    }

    public Builder setMethod(String method) {
      this.method = method;
      return this;
    }

    /**
     * A repeated key replaces the earlier value.
     */
    public Builder addHeader(String key, String value) {
      if(headers != null){
        headers.put(key, value);

      }
      return this;
    }
    public Builder setUrl(URL url) {
      this.url = url;
      return this;
    }
    /**
     * Returns null while no URL is set, so callers must check the result.
     */
    public HttpRequest2 build() {
      if (this.url == null) {
        return null;
      }
      return new HttpRequest2(this);
    }

    public HttpRequest2.Builder clearHeaders() {
      if(headers != null){
        headers.clear();
      }
      return this;
    }

    public HttpRequest2.Builder removeHeader(String header_name) {
      if(headers != null){
        headers.remove(header_name);
      }
      return this;
    }



  }

}
