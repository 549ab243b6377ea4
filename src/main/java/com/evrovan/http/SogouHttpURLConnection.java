/*
 * Sends HTTP GET and POST requests over HttpURLConnection and wraps each answer in an
 * HttpURLResponse. A caller first calls openURLConnection, which picks a proxy, sets timeouts and
 * the method, and stores the connection in mHttpURLConnection. The caller then passes the returned
 * connection, with the same request, to executeGet or executePost. Those apply the headers,
 * connect, write any POST body by its upload type, and let getHttpURLResponse read the answer. If
 * a redirect handler and a builder are both set and the handler asks for it, the request is
 * rebuilt with the Location URL and run again. Proxy host and port are static, so every instance
 * shares and overwrites them.
 */
package com.evrovan.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.evrovan.http.util.EncodeUtil;
import com.evrovan.http.util.StreamUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

/**
 * 输入流和输出流建议需要特别注意关闭问题 防止内存资源泄露。
 * 这里的读写均采用的是字节码 ，如需获取字符只需要 将其在转为String即可
 * 读数据require 输入流 即inputStream。写数据require 输出流 即 DataOutputStream。这个可以单独处理完毕后在一次性在这里使用。
 * 也可以把读取数据流以及写数据流剥离出去在这里传入 参数。自己写入读入部分 再释放。
 */
public class SogouHttpURLConnection {

    private static final String TAG = "SogouHttpURLConnection";

    /**
     * 超时时间
     */
    private static final int TIMEOUT = 20000;

    /**
     * 代理主机
     */
    private static String mProxyHost = null;
    /**
     * 代理端口
     */
    private static int mProxyPort = 0;

    /**
     * 建造者,用于重定向时重新封装request
     */
    private HttpURLRequest.Builder mBuilder;

    /**
     * 重定向的处理类
     */
    private HttpRedirectHandler mRedirectHandler;

    /**
     * 当前的连接
     */
    HttpURLConnection mHttpURLConnection;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 针对网络请求那种条件变换的情况，简单  确定成功就行
     * @param context
     */
    public SogouHttpURLConnection(Context context){
        this.mContext = context;
    }

    /**
     * Only with a builder can getHttpURLResponse follow redirects and the execute methods clear
     * headers when they finish.
     */
    public SogouHttpURLConnection(Context context, HttpURLRequest.Builder builder){
        this.mContext = context;
        this.mBuilder = builder;
    }

    /**
     * 开启连接
     * @param httpURLRequest 请求的内容
     * @return
     */
    public HttpURLConnection openURLConnection(HttpURLRequest httpURLRequest) {
        // Exceptions are printed and swallowed, and the field is then set to null.
        try {
            // A proxy is used only when getHttpProxy finds one. openConnection creates the
            // connection object without contacting the server yet.
            Proxy proxy = getHttpProxy();
            if (proxy != null) {
                mHttpURLConnection = (HttpURLConnection) httpURLRequest.getURL().openConnection(proxy);
            } else {
                mHttpURLConnection = (HttpURLConnection) httpURLRequest.getURL().openConnection();
            }
            // TIMEOUT is in milliseconds, so 20000 allows 20 seconds to connect and 20 seconds for
            // each read.
            mHttpURLConnection.setConnectTimeout(TIMEOUT);
            mHttpURLConnection.setReadTimeout(TIMEOUT);

            // An unsupported method string makes setRequestMethod throw. That exception, like one
            // from a null request, ends in the catch and gives a null result.
            mHttpURLConnection.setRequestMethod(httpURLRequest.getMethod());
        }catch (Exception e){
            e.printStackTrace();
            mHttpURLConnection = null;
        }
        // The result is also kept in mHttpURLConnection, replacing any earlier one, so
        // disConnection and getHttpURLConnection act only on the latest call.
        return mHttpURLConnection;
    }

    /**
     * 设置重定向的处理接口
     * @param redirectHandler
     */
    public void setmRedirectHandler(HttpRedirectHandler redirectHandler){
        this.mRedirectHandler = redirectHandler;
    }

    /**
     * 如果外部有需求，可以获取这个对象
     * @return
     */
    public HttpURLConnection getHttpURLConnection(){
        return this.mHttpURLConnection;
    }

    /**
     * 断开连接
     */
    public void disConnection(){
        if(mHttpURLConnection != null)
            mHttpURLConnection.disconnect();
    }

    /**
     * 配置请求的头节点信息
     * @param urlConnection
     * @param headers
     */
    private void setRequestHeader(HttpURLConnection urlConnection,Map<String,String> headers){
        // setRequestProperty replaces an earlier value for the same key, so each header name
        // carries one value.
        if((headers != null) && (urlConnection != null)){
            for (String key:headers.keySet()){
                urlConnection.setRequestProperty(key,headers.get(key));
            }
        }
    }

    /**
     * 防止gzip数据流的内存溢出，这里就需要自己解压 之后 写代码
     * 这个获取的认为是Get,参数也位于其中，自身不重写接口
     * @param request
     * @return
     */
    public HttpURLResponse executeGet(HttpURLConnection httpURLConnection,HttpURLRequest request) {
        // Returns null when openURLConnection failed and passed null. The request's header map
        // must be non-null, because its size is read next.
        if((httpURLConnection == null)||(request == null))
            return null;

        if(request.getRequestHeaders().size() > 0){
            setRequestHeader(httpURLConnection,request.getRequestHeaders());
        }
        httpURLConnection.setDoInput(true);
        httpURLConnection.setUseCaches(false);
        HttpURLResponse response = null;
        try {
            httpURLConnection.connect();
            // A failed connect is printed and null is returned. On a redirect, the request is
            // rebuilt before this finally runs, so the next hop still carries the builder's
            // headers. The nested execute call then clears them, so any further hop is built
            // without headers.
            response = getHttpURLResponse(httpURLConnection);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // Clearing the builder leaves this request's own copy of the headers as it is. A
            // reused builder starts with no headers.
            if(mBuilder != null) {
                /**
                 * 多次请求get和post请求的时候 应该把header中的数据清洗一下
                 * 每次获取完毕后之后置为 各种切换的公共项
                 */
                mBuilder.clearRequestHeader();
            }
        }
        return response;

    }

    /**
     * 防止gzip数据流的内存溢出，这里就需要自己解压 之后 写代码
     * @param request
     * @return
     */
    public HttpURLResponse executePost(HttpURLConnection httpURLConnection,HttpURLRequest request) {
        if((httpURLConnection == null)||(request == null))
            return null;
        if(request.getRequestHeaders().size() > 0){
            setRequestHeader(httpURLConnection,request.getRequestHeaders());
        }
        HttpURLResponse response = null;
        httpURLConnection.setDoInput(true);
        // setDoOutput(true) must come before connect, or the connection will not give out an
        // output stream for the body.
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setUseCaches(false);
        try {
            /**
             * 由于使用请求方法时，不建议把RequestBody放在Request里面，防止扩展
             */
            httpURLConnection.connect();
            // Without a body, nothing is written. The writers close the output stream, which ends
            // the body before getHttpURLResponse asks for the status code.
            if(request.getRequestBody() != null) {
                executeRequestBody(httpURLConnection, request.getRequestBody());
            }
            response = getHttpURLResponse(httpURLConnection);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(mBuilder != null) {
                /**
                 * 多次请求get和post请求的时候 应该把header中的数据清洗一下
                 * 每次获取完毕后之后置为 各种切换的公共项
                 */
                mBuilder.clearRequestHeader();
            }
        }
        return response;
    }

    /**
     * 根据不同类型的RequestBody添加请求事件，因为只有提交数据才是应用POST请求的目的
     * @param urlConnection
     * @param requestBody
     */
    public void executeRequestBody(HttpURLConnection urlConnection,RequestBody requestBody){

        // An upload type other than the four cases writes nothing. Write failures are printed
        // inside the writers, so the response is still read afterwards.
        switch (requestBody.getUploadDataType()){
            case "String":
                writeStringToOutputStream(urlConnection,requestBody.getUploadString());
                break;
            case "byte":
                writeByteToOutputStream(urlConnection,requestBody.getUploadByte());
                break;
            case "file":
                writeFile(urlConnection,requestBody.getUploadfile());
                break;
            case "map":
                /**
                 * 实际工程中，map这个类型转换后 由于不一定就是用String存储，可能是多个类型的数据拼接
                 * 所以暂时用byte接收参数，在内部编写具体的格式规范，使用HttpUrlEncodingFormWriter等 转为byte
                 * 后在提交用户名密码的时候 可能需要加密呀，这个时候 再次转myContext[] 在这里提交 byte
                 */
                byte[] params = getByteParams(requestBody.getUploadMap());
                writeByteToOutputStream(urlConnection,params);
                break;
            default:
                break;
        }
    }

    /**
     * 这里我们写了一个比较简单的版本
     */
    public byte[] getByteParams(Map<String,String> map){
        // A null map gives null, and writeByteToOutputStream then sends no body.
        if(null != map){
            return EncodeUtil.urlEncode(map);
        }
        return null;
    }

    /**
     * 下面用到了很多IO流，在业务处理的时候这一块加一个适当的缓存或者是设计一个bufferSize能使它的效率达到最高。
     * URLConnection的使用方法，在需要的时候可以研究一下URLConnection类下面的一些方法。特别是xxxnection，错误流。。以及实现断点续传等。
     * 注解一样可以使用@@@ 在业务代码中完成注解和标注
     * @param urlConnection
     * @param fileUri
     */
    public void writeFile(HttpURLConnection urlConnection,File fileUri){
        FileInputStream fis = null;
        DataOutputStream dos = null;

        try {
            // The output stream is opened before the file. A missing file is therefore printed,
            // leaves the body empty, and the stream is still closed in finally.
            dos = new DataOutputStream(urlConnection.getOutputStream());
            fis = new FileInputStream(fileUri);

            //使用限定大小的字节数组存放读取的数据，可根据实际情况调整大小
            byte[] buffer = new byte[2048];
            int ch = 0;//存储每次读取的字节大小
            //每次读取字节放入buffer中，返回值为读取的字节数，值为-1表示读取完毕
            while ((ch = fis.read(buffer)) != -1) {
                // Only the first ch bytes of the buffer were filled by this read. A 5000-byte
                // file, for example, can go out as 2048, 2048 and 904 bytes.
                dos.write(buffer, 0, ch);//依次写入outputStream中
            }
            //刷新缓冲区，确认数据传送完毕
            dos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // Closing dos also closes the connection's output stream, so nothing more can be
            // written to this request.
            StreamUtil.closeStream(dos);
            StreamUtil.closeStream(fis);
        }
    }

    /**
     * 下面用到了很多IO流，在业务处理的时候这一块加一个适当的缓存或者是设计一个bufferSize能使它的效率达到最高。
     * URLConnection的使用方法，在需要的时候可以研究一下URLConnection类下面的一些方法。特别是xxxnection，错误流。。以及实现断点续传等。
     * 注解一样可以使用@@@ 在业务代码中完成注解和标注
     * @param urlConnection
     * @param bytes
     */
    public void writeByteToOutputStream(HttpURLConnection urlConnection, byte[] bytes){
        DataOutputStream dos = null;
        // A null array returns before the output stream is requested.
        if(null == bytes)
            return;
        try {
            dos = new DataOutputStream(urlConnection.getOutputStream());
            dos.write(bytes);//依次写入outputStream中
            dos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            StreamUtil.closeStream(dos);
        }
    }

    /**
     * 下面用到了很多IO流，在业务处理的时候这一块加一个适当的缓存或者是设计一个bufferSize能使它的效率达到最高。
     * URLConnection的使用方法，在需要的时候可以研究一下URLConnection类下面的一些方法。特别是xxxnection，错误流。。以及实现断点续传等。
     * 注解一样可以使用@@@ 在业务代码中完成注解和标注
     * @param urlConnection
     */
    public void writeStringToOutputStream(HttpURLConnection urlConnection, String str){
        DataOutputStream dos = null;
        if(null == str)
            return;
        try {
            // The string is sent as UTF-8, so a character such as é takes two bytes. The server
            // has to decode it with the same charset.
            dos = new DataOutputStream(urlConnection.getOutputStream());
            //依据实际编码编写 服务端在解码时也需要根据编码解码
            dos.write(str.getBytes("UTF-8"));

            //刷新缓冲区，确认数据传送完毕
            dos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            StreamUtil.closeStream(dos);
        }
    }


    /**
     * 获取响应体
     * @param urlConnection
     * @return
     */
    public HttpURLResponse getHttpURLResponse(HttpURLConnection urlConnection){
        // A null connection gives a null response. An IOException from reading the status or from
        // following a redirect is printed, and whatever response was filled so far is returned.
        HttpURLResponse urlResponse = null;
        try {
            if(urlConnection != null) {
                urlResponse = new HttpURLResponse();
                int code = urlConnection.getResponseCode();
                /**
                 * 如果请求操作成功，设置响应体的码,流数据
                 */
                urlResponse.setResponseCode(code);
                // Only status 200 stores the body stream. For other codes, such as 404, the input
                // stream stays null and any body is in the error stream set below.
                if (code == HttpURLConnection.HTTP_OK) {
                    urlResponse.setInputStream(urlConnection.getInputStream());
                }
                /**
                 * 获取数据流大小，服务器端必须要设置 否则是一个-1 表示无上限.下载时动态返回长度也是-1
                 */
                urlResponse.setContentLength(urlConnection.getContentLength());
                urlResponse.setResponseMessage(urlConnection.getResponseMessage());
                /**
                 * 设置响应的头信息
                 */
                urlResponse.setResponseHeaders(urlConnection);
                urlResponse.setmErrorStream(urlConnection.getErrorStream());
            }
            /**
             * 如果开启了重定向的拦截，那么修改路由地址，重新进行网络请求
             */
            if(mRedirectHandler !=null && mRedirectHandler.isRedirectRequested(urlResponse,mContext) && mBuilder != null){
                //需要重定向
                URL newURL = new URL(urlConnection.getURL(), urlConnection.getHeaderField("Location"));
                // Location is resolved relative to the current URL, so a relative path keeps the
                // current scheme and host, while an absolute Location replaces the whole address.
                mBuilder.url(newURL);
                // The old connection is closed before openURLConnection replaces
                // mHttpURLConnection with one for the new URL.
                urlConnection.disconnect();
                HttpURLRequest httpURLRequest = mBuilder.build();
                HttpURLConnection httpURLConnection = openURLConnection(httpURLRequest);
                // The builder's method picks the execute call, and its result, which may follow
                // further redirects, replaces this response. Any other method falls through and
                // returns the response built above.
                if(httpURLRequest.getMethod().equals(HttpURLRequest.REQUEST_METHOD_GET)){
                    return executeGet(httpURLConnection,httpURLRequest);
                }else if(httpURLRequest.getMethod().equals(HttpURLRequest.REQUEST_METHOD_POST)){
                    return executePost(httpURLConnection,httpURLRequest);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return urlResponse;
    }

    /**
     * 判断当前网络是否需要使用代理，同时记录代理的主机和端口
     * @return
     */
    private boolean getProxy(){
        // With no active network, this returns false and leaves the static fields as the last call
        // set them.
        boolean havProxy = false;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            // Wi-Fi never uses a proxy. On any other network type, the platform's default host and
            // port are read, and both must be set for a proxy to count.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                mProxyHost = null;
                mProxyPort = 0;
            } else {     /*这里就是得到代理了*/
                mProxyHost = android.net.Proxy.getDefaultHost();
                mProxyPort = android.net.Proxy.getDefaultPort();
            }
            //如果是wap网络，需要设置代理
            if(!TextUtils.isEmpty(mProxyHost) && mProxyPort != 0){
                havProxy = true;
            }
        }
        return havProxy;
    }

    /**
     * 如果网络判断需要有代理，那么就设置代理
     * 防止网络错误使用 拓展
     * @return
     */
    public Proxy getHttpProxy(){
        Proxy proxy = null;
        // The proxy is of HTTP type and built from the static fields getProxy just wrote. A null
        // result means a direct connection.
        if(getProxy()){
            InetSocketAddress address = new InetSocketAddress(mProxyHost, mProxyPort);
            proxy = new Proxy(Proxy.Type.HTTP, address);
        }
        return proxy;
    }
}
