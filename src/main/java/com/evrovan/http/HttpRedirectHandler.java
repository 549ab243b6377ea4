package com.evrovan.http;

import android.content.Context;

/**
 * A true result makes SogouHttpURLConnection re-send the request to the Location header.
 */
public interface HttpRedirectHandler {
    /**
     * 判断响应体中的重定向是否有需要处理
     * @param response http响应体
     * @return true表示有重定向，需要重新访问
     */
    public boolean isRedirectRequested(HttpURLResponse response , Context context);
}
