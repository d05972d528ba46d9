/*
 * Sends a request whose headers identify the terminal type, plugin version and host package name.
 * This list replaces the superclass headers entirely, so the user-agent and appToken headers are
 * not sent.
 */
package com.mivaro.epa_plugin.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.api.response.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public class AppIdJsonRequest extends EpaJsonRequest {
    public AppIdJsonRequest(String url, Response.Listener<ApiResponse> listener,
            Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("fpTerminalType", "SN_ANDROID");
        headers.put("fpEppVersion", "2.8.2");
        // Needs EPAFusionState to hold a context, since getContext() is dereferenced here.
        headers.put("appId", EPAFusionState.getContext().getPackageName());
        return headers;
    }
}
