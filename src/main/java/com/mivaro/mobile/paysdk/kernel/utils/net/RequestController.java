package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.paysdk.kernel.AppGlobals;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

public class RequestController {

    private static RequestController instance;
    private RequestQueue requestQueue;

    /**
     * The instance is created lazily under the class lock. VolleyLog.DEBUG is set once, on first
     * creation.
     */
    public synchronized static RequestController getInstance() {
        if (instance == null) {
            instance = new RequestController();
            VolleyLog.DEBUG = KernelConfig.isDebugEnabled();
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The queue is created on first use and always uses SdkHttpStack with default
            // settings.
            requestQueue = Volley.newRequestQueue(AppGlobals.getApplication(),
                    new SdkHttpStack());
        }
        return requestQueue;
    }

    /**
     * Adds the specified request to the global queue with the given tag.
     */
    public <T> void addRequest(Request<T> req, Object tag, boolean shouldCache) {
        req.setTag(tag);
        req.setShouldCache(shouldCache);
        getRequestQueue().add(req);
    }

    public <T> void addRequestWithTag(Request<T> req, Object tag) {
        addRequest(req, tag, false);
    }

    public <T> void addRequestDefault(Request<T> req) {
        // Every request added here shares this tag, so cancelAll with it cancels them all
        // together.
        addRequest(req, "VolleyRequestController", false);
    }

    /**
     * Cancels all pending requests by the specified TAG, it is important to
     * specify a TAG so that the pending/ongoing requests can be cancelled.
     */
    public void cancelAll(Object tag) {
        // Before the queue exists nothing has been queued, so there is nothing to cancel.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }

    }
}
