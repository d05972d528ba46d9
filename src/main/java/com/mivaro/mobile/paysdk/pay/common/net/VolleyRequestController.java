/*
 * Process-wide holder of one lazily created Volley RequestQueue backed by SdkHttpStack, shared by
 * data and image requests. Requests are tagged when added so they can later be cancelled by tag.
 */
package com.mivaro.mobile.paysdk.pay.common.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.paysdk.kernel.utils.net.SdkHttpStack;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.config.SdkSwitchConfig;

public class VolleyRequestController {
    public static final String TAG = "VolleyRequestController";
    private static VolleyRequestController sInstance;
    private RequestQueue mRequestQueue;

    public static synchronized VolleyRequestController getInstance() {
        if (null == sInstance) {
            sInstance = new VolleyRequestController();
            // Set once, when the singleton is first created, from the debug switch; later changes
            // to the switch are not applied here.
            VolleyLog.DEBUG = SdkSwitchConfig.getInstance().isDebugMode();
        }
        return sInstance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (null == mRequestQueue) {
            SdkHttpStack sdkHttpStack = new SdkHttpStack();
            // Created on the first call, using the application instance, so that instance must
            // already exist.
            mRequestQueue = Volley.newRequestQueue(CashierApplication.getInstance(),sdkHttpStack);   //传入自己的HttpClient

        }
        return mRequestQueue;
    }


    public <T> void addToRequestQueue(Request<T> req, Object tag, boolean shouldCache) {

        req.setTag(tag);
        // The tag is set before the request is added because cancelAll matches on it.
        req.setShouldCache(shouldCache);

        getRequestQueue().add(req);

    }

    public <T> void addToRequestQueueWithoutCache(Request<T> req, Object tag) {

        addToRequestQueue(req, tag, false);
    }


    public <T> void addToRequestQueue(Request<T> req) {

        // Requests added this way all share the TAG string, so cancelPendingRequests(TAG) cancels
        // them together.
        addToRequestQueue(req, TAG, false);
    }


    public void cancelPendingRequests(Object tag) {
        // If no queue exists yet there is nothing to cancel, and this call does not create one.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

}
