package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.Request;

/**
 * The kernel's request queue under its other name: requests go to RequestController.
 */
public class RequestQueueManager {

    private static RequestQueueManager instance;

    public static synchronized RequestQueueManager getInstance() {
        if (instance == null) {
            instance = new RequestQueueManager();
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, Object tag) {
        RequestController.getInstance().addRequestWithTag(request, tag);
    }
}
