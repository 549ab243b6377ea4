/*
 * Sends GET and POST requests over HttpURLConnection and wraps each reply in an HttpResponse. A
 * caller opens a connection with openConnection2, which goes through the system proxy when
 * createProxy finds one. The caller then passes that connection and the same request to executeGet
 * or executePost. These apply headers, connect, write any body and hand off to processResponse.
 * When a RedirectPolicy and a Builder are both set, processResponse rebuilds the request at the
 * Location URL and runs it through the same execute methods. The proxy host and port are static,
 * shared by every instance.
 */
package app.http.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.evrovan.http.util.EncodeUtil;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Map;

public class HttpClient {
  /**
   * Used to reach the connectivity service and passed to the redirect policy.
   */
  private Context context;
  /**
   * Set by each openConnection2 call; disconnect and getConnection act on it, and a followed
   * redirect replaces it.
   */
  HttpURLConnection connection;

  /**
   * Written by configureProxy and read by createProxy, both while holding the class lock, so
   * instances never see a host from one call paired with a port from another.
   */
  private static String proxyHost;
  private static int proxyPort;
  private RedirectPolicy redirectPolicy;
  /**
   * Optional; redirects are followed only when it is set, and its headers are cleared after every
   * execute call.
   */
  private HttpRequest2.Builder builder;

  public HttpClient(Context context){
    this.context = context;
  }
  public HttpClient(Context context, HttpRequest2.Builder builder){
    this.context = context;
    this.builder = builder;
  }

  /**
   * Must run before connect, because HttpURLConnection rejects setRequestProperty on a connected
   * connection.
   */
  private void applyHeaders(HttpURLConnection connection, Map<String, String> headers) {



    if((headers != null) && (connection != null)) {

      for (String key : headers.keySet()) {
       connection.setRequestProperty(key, headers.get(key));
     }
    }
  }

  // The system proxy is only used when the active network is not Wi-Fi.
  private boolean configureProxy() {
    // Returns true only when the host is non-empty and the port is non-zero; with no active
    // network it returns false and leaves the static host and port unchanged.
    ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    boolean connect = false;
    NetworkInfo networkInfo = cm.getActiveNetworkInfo();

    if (networkInfo != null) {
      if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        proxyPort = 0;
        proxyHost = null;
      } else {
        proxyHost = Proxy.getDefaultHost();
        proxyPort = Proxy.getDefaultPort();
      }
      if ((!TextUtils.isEmpty(proxyHost)) && (proxyPort != 0)) {
        connect = true;
      }
    }
    return connect;
  }


  /**
   * A null connection yields a null response, and that null is still handed to the redirect
   * policy.
   */
  public HttpResponse processResponse(HttpURLConnection responseConnection){

    HttpResponse response = null;

    if(responseConnection != null){
      try{

        response = new HttpResponse();

        // Example: 204 falls in 200..299 and gets a content stream; 304 and 404 do not.
        int responseCode = responseConnection.getResponseCode();
        response.setStatusCode(responseCode);
        // Only a 2xx response gets a body stream; any other status leaves content null.
        if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {
          response.setContent(responseConnection.getInputStream());

        }
        // getContentLength gives -1 when the server declares no length.
        response.setContentLength(responseConnection.getContentLength());

        response.setStatusMessage(responseConnection.getResponseMessage());

        response.setHeaders(responseConnection);
        response.setErrorStream(responseConnection.getErrorStream());



      }catch (IOException e){
        e.printStackTrace();
        // After an I/O error, null is returned without any redirect check.
        return null;
      }
    }

    try{

      if(redirectPolicy != null){
        if(redirectPolicy.isRedirectRequested(response, context)){

          if(builder != null){
            // Location is resolved against the current URL, so a relative value such as /next
            // keeps the scheme and host.
            URL location = new URL(responseConnection.getURL(), responseConnection.getHeaderField("Location"));
            builder.setUrl(location);

            // Only the URL changes; the method, body and any builder headers are reused, because
            // clearHeaders runs only after processResponse returns.
            HttpRequest2 builderRequest = builder.build();
            HttpURLConnection connection = openConnection2(builderRequest);

            // Each followed hop passes through processResponse again, so the policy decides when
            // to stop; methods other than GET and POST are not followed and the first response is
            // returned.
            if(builderRequest.getMethod().equals("GET")){
              responseConnection.disconnect();
              return  executeGet(connection, builderRequest);
            }else if(builderRequest.getMethod().equals("POST")){
              responseConnection.disconnect();
              return  executePost(connection, builderRequest);
            }

          }

        }

      }

    }catch (IOException e){
      e.printStackTrace();
    }



    // Reached when no redirect is followed, or when building it fails with an I/O error such as a
    // malformed Location.
    return response;
  }

  /**
   * Returns null if either argument is null or connecting fails; otherwise it returns
   * processResponse's result, including any followed redirect.
   */
  public HttpResponse executeGet(HttpURLConnection responseConnection, HttpRequest2 request){


    if(responseConnection != null){
      if(request != null){


        // apply headers
        if(request.getHeaders().size() > 0){
          applyHeaders(responseConnection, request.getHeaders());
        }

        responseConnection.setDoInput(true);
        // Bypasses the response cache so each call reaches the server.
        responseConnection.setUseCaches(false);

        HttpResponse response = null;
        try{

          responseConnection.connect();
          response = processResponse(responseConnection);

        }catch(IOException e){
          e.printStackTrace();

        }finally {
          // Runs on success and failure alike; built requests share the builder's header map, so
          // this also empties that request's headers.
          if(builder != null){
            builder.clearHeaders();
          }


        }


        return  response;
      }
    }
    return  null;
  }



  /**
   * Any exception is printed and null is returned instead.
   */
  public HttpURLConnection openConnection2( HttpRequest2 request){


    // The new connection also replaces the field, and the previous one is not disconnected here.
    try{
      java.net.Proxy proxy = createProxy();

      if(proxy != null){

        connection =  (HttpURLConnection) request.getUrl().openConnection(proxy);}

      else{
        connection = (HttpURLConnection) request.getUrl().openConnection();
      }
      // 20000 ms, or 20 seconds, applies separately to connecting and to each read.
      connection.setConnectTimeout(20000);
      connection.setReadTimeout(20000);
      // An unsupported method throws ProtocolException, which the catch turns into null.
      connection.setRequestMethod(request.getMethod());
    }catch (Exception e){
      e.printStackTrace();
      return null;
    }
    return  connection;
  }


  /**
   * Closes only the connection from the latest openConnection2 call.
   */
  public void disconnect(){
    if(this.connection != null){
      connection.disconnect();
    }
  }


  /**
   * With no policy set, processResponse never follows redirects.
   */
  public void setRedirectPolicy(RedirectPolicy redirect_policy_manager) {
    this.redirectPolicy = redirect_policy_manager;

  }

  /**
   * Any unlisted type writes nothing, and a null type throws NullPointerException from the string
   * switch.
   */
  public void writeBody(HttpURLConnection connection, RequestBody2 body) throws IOException {

    String typeString = body.getType();

    switch (typeString) {
      case "map":
        // Sends the body's map through encodeParams; a null map ends as null bytes, so nothing is
        // written.
        writeBytes(connection, encodeParams((body.getHeaders())));
        break;
      case "file":
        writeFile(connection, body.getFile());
        break;
      case "String":
        writeString(connection, body.getText());
        break;
      case "byte":
        writeBytes(connection, body.getBytes());
        break;
    }
  }

  /**
   * Copies the file in 2048-byte chunks. Errors are printed and rethrown, so executePost returns
   * null instead of a response to a partly written body.
   */
  public void writeFile(HttpURLConnection connection, File file) throws IOException {

    DataOutputStream outStream = null;
    FileInputStream inStream = null;
    try{
      outStream = new DataOutputStream( connection.getOutputStream());
      inStream = new FileInputStream(file);
      int bytesRead;
      int bufferSize = 2048;
      byte[] buffer = new byte[bufferSize];
      while((bytesRead = inStream.read(buffer)) != -1) {
        outStream.write(buffer, 0, bytesRead);
      }
      outStream.flush();

    }catch(FileNotFoundException e){
      e.printStackTrace();
      throw e;
    }catch(IOException e){
      e.printStackTrace();
      throw e;
    }finally {
      StreamUtil.closeStream(outStream);
      StreamUtil.closeStream(inStream);
    }


  }

  public void writeString(HttpURLConnection connection, String string) throws IOException {
    DataOutputStream dos = null;

    if( string != null ){
      try{
        dos = new DataOutputStream(connection.getOutputStream());
        // Example: "é" is sent as two UTF-8 bytes; a null string writes nothing.
        dos.write(string.getBytes("UTF-8"));
        dos.flush();
      }catch (IOException e){
        e.printStackTrace();
        throw e;
      }finally {
        StreamUtil.closeStream(dos);
      }
    }
  }

  public void writeBytes(HttpURLConnection connection, byte[] bytes) throws IOException {
    DataOutputStream dos = null;

    if( bytes != null ){
      try{
        dos = new DataOutputStream(connection.getOutputStream());
        dos.write(bytes);
        dos.flush();
      }catch (IOException e){
        e.printStackTrace();
        throw e;
      }finally {
        StreamUtil.closeStream(dos);
      }
    }
  }

  /**
   * Returns null for a null map, which writeBytes then skips.
   */
  public byte[] encodeParams(Map<String, String> params){

    if( params != null){
      return EncodeUtil.urlEncode(params);
    }

       return  null;
  }

  /**
   * Same flow as executeGet, but output is enabled and the body is written after connecting.
   */
  public HttpResponse executePost(HttpURLConnection responseConnection, HttpRequest2 request){
    if(responseConnection != null){
      if(request != null){

        if(request.getHeaders().size() > 0){
          applyHeaders(responseConnection, request.getHeaders());
        }

        responseConnection.setDoInput(true);
        responseConnection.setDoOutput(true);
        responseConnection.setUseCaches(false);

        HttpResponse response = null;


        try{
          responseConnection.connect();

          // The body must be fully written before processResponse reads the status, since reading
          // the response ends the request; a null body sends no payload.
          if(request.getBody() != null){
            writeBody(responseConnection,  request.getBody());
          }

          response = processResponse(responseConnection);

        }catch (IOException e){
          e.printStackTrace();

        }finally {
          if(builder != null){
            builder.clearHeaders();
          }
        }
        return  response;
      }
    }
    return null;
  }




  /**
   * Returns null when the network is Wi-Fi or when no usable default proxy exists, so
   * openConnection2 connects directly.
   */
  public java.net.Proxy createProxy(){
    java.net.Proxy proxy = null;
    synchronized (HttpClient.class) {
    if(configureProxy()){
    proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
      }
    }


    return  proxy;
  }

  public HttpURLConnection getConnection() {
    return connection;
  }
}
