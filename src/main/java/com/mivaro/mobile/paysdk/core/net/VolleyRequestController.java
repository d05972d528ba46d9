package com.mivaro.mobile.paysdk.core.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.paysdk.CashierApplication;
import com.mivaro.mobile.paysdk.config.SdkConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.SdkHttpStack;

/**
 * The cashier SDK's one Volley queue.
 */
public class VolleyRequestController {
    public static final String TAG = "VolleyRequestController";
    private static VolleyRequestController sInstance;
    private RequestQueue mRequestQueue;

    /**
     * The Volley debug flag is read once, when the instance is first created.
     */
    public static synchronized VolleyRequestController getInstance() {
        if (null == sInstance) {
            sInstance = new VolleyRequestController();
            VolleyLog.DEBUG = SdkConfig.getInstance().isDebug();
        }
        return sInstance;
    }

    /**
     * Built on first use over SdkHttpStack, which sends the SDK's cookies.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (null == mRequestQueue) {
            mRequestQueue = Volley.newRequestQueue(CashierApplication.getInstance(), new SdkHttpStack());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, Object tag, boolean shouldCache) {
        req.setTag(tag);
        req.setShouldCache(shouldCache);
        getRequestQueue().add(req);
    }

    /**
     * Every request added here shares the tag TAG.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        addToRequestQueue(req, TAG, false);
    }

    public <T> void addToRequestQueueWithoutCache(Request<T> req, Object tag) {
        addToRequestQueue(req, tag, false);
    }

    /**
     * Cancels the requests queued with this tag. Before the queue exists nothing is pending.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
