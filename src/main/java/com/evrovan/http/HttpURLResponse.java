/*
 * Carries the result of one HttpURLConnection exchange: status code and message, content length,
 * the header map, and the normal or error body stream. Each value is filled by a setter once the
 * connection has answered, and is then read by callers or by a redirect handler. The streams are
 * stored as given and are never read or closed here.
 */
package com.evrovan.http;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * http响应体JavaBean
 */
public class HttpURLResponse {
    /**
     * 响应头节点
     */
    private Map<String,List<String>> mResponseHeaders;
    /**
     * 响应码
     */
    private int mResponseCode;
    /**
     * 响应值
     */
    private String mResponseMessage;
    /**
     * get时的输入流
     */
    private InputStream mInputStream;
    /**
     * 响应出错时的输入流
     */
    private InputStream mErrorStream;
    /**
     * 内容长度
     */
    private int mContentLength;


    public HttpURLResponse() {
        this.mResponseHeaders = new HashMap<>();
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public void setResponseCode(int mResponseCode) {
        this.mResponseCode = mResponseCode;
    }

    public String getResponseMessage() {
        return mResponseMessage;
    }

    public void setResponseMessage(String mResponseMessage) {
        this.mResponseMessage = mResponseMessage;
    }

    public InputStream getInputStream(){
        return mInputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.mInputStream = inputStream;
    }
    public InputStream getmErrorStream() {
        return mErrorStream;
    }

    public void setmErrorStream(InputStream mErrorStream) {
        this.mErrorStream = mErrorStream;
    }

    /**
     * The map is replaced by the connection's own header map rather than having entries copied
     * into it. A null connection leaves the current map unchanged.
     */
    public void setResponseHeaders(HttpURLConnection urlConnection){
        if(urlConnection != null){
            if(mResponseHeaders.size() > 0){
                mResponseHeaders.clear();
            }
            mResponseHeaders = urlConnection.getHeaderFields();
        }
    }

    /**
     * Holds -1 when the server sent no length, as getContentLength reports it.
     */
    public int getContentLength() {
        return mContentLength;
    }

    public void setContentLength(int mContentLength) {
        this.mContentLength = mContentLength;
    }

    /**
     * 获取响应的头节点，由于每个头节点里面对应的不止一个值，所以返回List
     * @param key 要获取的值
     * @return 头节点对应的值的List
     */
    public List<String> getResponseHeaders(String key){
        // Returns null when the header is absent, including before setResponseHeaders has run,
        // because the initial map is empty.
        return mResponseHeaders.get(key);
    }

    /**
     * 获取所有的头节点
     * @return 所有的头节点
     */
    public Map<String,List<String>> getAllResponseHeaders(){
        return mResponseHeaders;
    }
}
