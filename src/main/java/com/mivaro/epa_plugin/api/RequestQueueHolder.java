/*
 * Gives one static point for reaching the shared Volley request controller.
 */
package com.mivaro.epa_plugin.api;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;

public class RequestQueueHolder {
    public static synchronized VolleyRequestController getRequestController() {
        return VolleyRequestController.getInstance();
    }
}
