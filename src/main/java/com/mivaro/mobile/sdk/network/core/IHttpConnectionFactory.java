/*
 * Adds proxy and timeout settings to the basic connection factory and creates HTTP connections for
 * a URL, with a flag choosing POST.
 */
package com.mivaro.mobile.sdk.network.core;

import org.apache.http.HttpHost;

public interface IHttpConnectionFactory extends IConnectionFactory {

    /**
     * 设置代理服务器
     */
    void setProxy(HttpHost proxy);

    /**
     * 设置超时时间
     */
    void setTimeOut(int time);

    /**
     * 创建http connection
     */
    ISuningHttpConnection createConnection(String httpUrl, boolean isPost);
}
