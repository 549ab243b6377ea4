/*
 * Describes one HTTP call as a URL, a method string, a header map and an optional RequestBody, all
 * set once from a Builder and only read afterwards through getters. The Builder starts as a GET
 * with an empty header map and is changed by chained calls. build gives a request only once a URL
 * has been set. SogouHttpURLConnection keeps a Builder so it can rebuild the request with a new
 * URL when it follows a redirect.
 */
package com.evrovan.http;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * http请求的建造者模式
 */
public class HttpURLRequest {
    /**
     * 对应get请求
     */
    public static final String REQUEST_METHOD_GET = "GET";
    /**
     * 对应post请求
     */
    public static final String REQUEST_METHOD_POST = "POST";
    /**
     * 请求的网址
     */
    private URL mURL;
    /**
     * post请求的参数
     */
    private RequestBody mRequestBody;
    /**
     * 请求的方法
     */
    private String mMethod;
    /**
     * 请求的头节点
     */
    private Map<String,String> mRequestHeaders;

    /**
     * 用于get和post请求的扩展
     * @param builder
     */
    public HttpURLRequest(Builder builder) {
        // The header map is copied from the builder, so later changes to the builder's headers
        // do not affect this request.
        this.mRequestHeaders = builder.requestHeaders == null ? null : new HashMap<>(builder.requestHeaders);
        this.mURL = builder.url;
        this.mRequestBody = builder.requestBody;
        this.mMethod = builder.method;
    }

    public RequestBody getRequestBody() {
        return mRequestBody;
    }

    public URL getURL() {
        return mURL;
    }

    public String getMethod() {
        return mMethod;
    }

    public Map<String, String> getRequestHeaders() {
        return mRequestHeaders;
    }

    /**
     * Each setter returns this so calls can be chained. The header methods do nothing when the map
     * is null, which only a builder copied from a request without a header map can have.
     */
    public static class Builder{
        private URL url;
        private RequestBody requestBody;
        private String method;

        private Map<String,String> requestHeaders;

        /**
         * Fields are taken by reference, so the header map here is the request's own map. Adding,
         * removing or clearing headers through this builder changes that request's headers too.
         */
        Builder(HttpURLRequest request){
            this.requestHeaders = request.mRequestHeaders;
            this.requestBody = request.mRequestBody;
            this.method = request.mMethod;
            this.url = request.mURL;
        }

        /**
         * A new builder defaults to GET and an empty, non-null header map, so header calls on it
         * always take effect.
         */
        public Builder(){
            this.method = REQUEST_METHOD_GET;
            this.requestHeaders = new HashMap<>();
        }

        /**
         * 向http请求的头节点里添加内容，使用hashmap保存每个头节点
         * @param key 头节点的键
         * @param value 头节点的值
         * @return
         */
        public Builder addRequestHeader(String key,String value){
            if(requestHeaders != null) {
                requestHeaders.put(key, value);
            }
            return this;
        }

        /**
         * 清楚http请求中的所有头节点
         * @return
         */
        public Builder clearRequestHeader(){
            if(this.requestHeaders != null){
                this.requestHeaders.clear();
            }
            return this;
        }

        /**
         * 删除头节点里面的某个值
         * @param key
         * @return
         */
        public Builder removeRequestHeader(String key){
            if(requestHeaders != null) {
                requestHeaders.remove(key);
            }
            return this;
        }

        /**
         * 设置请求的网址
         * @param url
         * @return
         */
        public Builder url(URL url){
            this.url = url;
            return this;

        }

        /**
         * 设置请求方法
         * @param method
         * @return
         */
        public Builder method(String method){
            this.method = method;
            return this;
        }

        /**
         * 添加post请求的数据
         * @param requestBody
         * @return
         */
        public Builder requestBody(RequestBody requestBody){
            this.requestBody = requestBody;
            return this;
        }

        /**
         * Without a URL no request is made and null comes back, so callers must call url before
         * build to get a request.
         */
        public HttpURLRequest build(){
            if(this.url == null)
                return null;
            return new HttpURLRequest(this);
        }
    }

}
