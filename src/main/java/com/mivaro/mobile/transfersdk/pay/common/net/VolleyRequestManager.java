/*
 * Process-wide holder of a single Volley RequestQueue, created lazily with the application
 * instance and SdkHttpStack. getInstance and getRequestQueue are synchronized, so concurrent first
 * calls create only one manager and one queue. Requests are added with a tag and a cache flag and
 * can later be cancelled by that tag.
 */
package com.mivaro.mobile.transfersdk.pay.common.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.paysdk.kernel.utils.net.SdkHttpStack;
import com.mivaro.mobile.transfersdk.pay.CashierApplication;
import com.mivaro.mobile.transfersdk.pay.config.SdkConfig;

public class VolleyRequestManager {
    private static VolleyRequestManager instance;
    private RequestQueue requestQueue;

    /**
     * 获取当前的Volley请求管理器
     */
    public static synchronized VolleyRequestManager getInstance() {
        if (instance == null) {
            instance = new VolleyRequestManager();
            // The Volley debug flag is set from the SDK config only once, when the manager is
            // first created.
            VolleyLog.DEBUG = SdkConfig.getInstance().isDebugMode();
        }
        return instance;
    }
    /**
     * 获取Volley请求队列
     */
    public synchronized RequestQueue getRequestQueue() {
        // The queue is created on the first request rather than in getInstance.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(CashierApplication.getInstance(),
                    new SdkHttpStack());
        }
        return requestQueue;
    }
    /**
     * 通用添加Volley请求
     */
    public <T> void addRequest(Request<T> request, Object tag, boolean enableCache) {
        request.setTag(tag);
        request.setShouldCache(enableCache);
        getRequestQueue().add(request);
    }
    /**
     * 通用添加Volley请求
     */
    public <T> void addRequest(Request<T> request, Object tag) {
        // This overload defaults to no response caching.
        this.addRequest(request, tag, false);
    }

    public <T> void addRequest(Request<T> request) {
        // Requests added without a tag share this fixed tag, so cancelAll with this string cancels
        // all of them.
        this.addRequest(request, "VolleyRequestController", false);
    }

    /**
     * 取消请求队列中标签为tag的请求
     */
    public void cancelAll(Object tag) {
        // If the queue was never created nothing can be pending, so this returns without creating
        // it.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
