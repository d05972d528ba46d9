/*
 * Holds the SDK's single Volley request queue and adds requests to it with a tag and a cache flag.
 * The queue is created lazily with the SDK's own HTTP stack. Tags let callers cancel groups of
 * pending requests, and every request added without a tag shares one default tag.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.paysdk.kernel.utils.net.SdkHttpStack;
import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.config.SdkConfig;

public class VolleyRequestController2 {
    private static VolleyRequestController2 instance;
    private RequestQueue requestQueue;

    public static synchronized VolleyRequestController2 getInstance() {
        VolleyRequestController2 volleyRequestController;
        // getInstance is already synchronized on the class, so this block takes the same lock
        // again. The check-then-create step runs only while that lock is held.
        synchronized (VolleyRequestController2.class) {
            if (instance == null) {
                instance = new VolleyRequestController2();
                // Volley's global debug logging follows the SDK debug setting. It is applied once,
                // when the instance is first created.
                VolleyLog.DEBUG = SdkConfig.getInstance().isDebugMode();
            }
            volleyRequestController = instance;
        }
        return volleyRequestController;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            // The queue is built on first use from the application instance, and later calls
            // return that same queue.
            this.requestQueue = Volley.newRequestQueue(CashierApplication.getInstance(), new SdkHttpStack());
        }
        return this.requestQueue;
    }

    public <T> void addRequestWithTagAndCache(Request<T> req, Object tag, boolean shouldCache) {
        req.setTag(tag);
        // Caching is off unless a caller passes true here, because both shorter overloads always
        // pass false.
        req.setShouldCache(shouldCache);
        getRequestQueue().add(req);
    }

    public <T> void addRequestWithTag(Request<T> req, Object tag) {
        addRequestWithTagAndCache(req, tag, false);
    }

    public <T> void addRequest(Request<T> req) {
        // Every untagged request gets this tag, so calling cancelRequests with it cancels all of
        // them together.
        addRequestWithTagAndCache(req, "VolleyRequestController", false);
    }

    public void cancelRequests(Object tag) {
        // If no queue exists yet, there is nothing to cancel, so the call does nothing instead of
        // creating a queue.
        if (this.requestQueue != null) {
            this.requestQueue.cancelAll(tag);
        }
    }
}
