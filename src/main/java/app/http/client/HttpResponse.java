/*
 * Holds the status code, declared length, header fields and body stream that
 * HttpClient.processResponse copies from a connection. getContent stays null for any status
 * outside 2xx, and the stream comes straight from the connection.
 */
package app.http.client;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpResponse {
  private Map<String, List<String>> headers;
  private InputStream content;
  private int contentLength;
  private int statusCode;

  public HttpResponse(){
    headers = new HashMap<>();
  }

  public int getContentLength(){
    return contentLength;
  }

  public int getStatusCode(){
    return statusCode;
  }
  /**
   * Returns null for a header that was not received.
   */
  public List<String> getHeader(String key){
    return headers.get(key);
  }

  public void setContentLength(int contentLength){
     this.contentLength = contentLength;
  }

  public void setStatusMessage(String responseMessage) {
  }public void setErrorStream(InputStream errorStream) {
  }

  public void setContent(InputStream inputStream) {
    this.content = inputStream;
  }

  public void setStatusCode(int responseCode) {
    this.statusCode = responseCode;
  }

  /**
   * Replaces the map with the connection's own header fields; a null connection keeps the previous
   * headers.
   */
  public void setHeaders(HttpURLConnection connection ){
    if(connection != null){
      if(headers.size() >0){
        headers.clear();
      }
      headers = connection.getHeaderFields();
    }
  }
  public InputStream getContent(){
    return this.content;
  }
}
