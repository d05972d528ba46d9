package com.mivaro.epa_plugin.assets.fragment.listener;

import com.android.volley.Response;
import com.mivaro.epa_plugin.api.response.ApiResponse;

/**
 * Hears the gateway's answer to a quick pay SMS that was sent again.
 */
public interface QuickpayCallback extends Response.Listener<ApiResponse> {
}
