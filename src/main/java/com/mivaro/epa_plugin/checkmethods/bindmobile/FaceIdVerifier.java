package com.mivaro.epa_plugin.checkmethods.bindmobile;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.mobile.epa.advancedauth.model.BasicBean;
import com.mivaro.mobile.epa.advancedauth.net.MultipartRequest;

import java.util.Map;

/**
 * Checks the user by the face: the liveness pictures go to the safe service, which answers the
 * session of a passed check ({"key":..,"value":..} as text).
 */
public class FaceIdVerifier {

    public interface VerifyCallback {
        void onSuccess(String sessionCheck);

        void onFail(String message);
    }

    public void verify(Map<String, Object> params, final VerifyCallback callback) {
        String url = ConfigNetwork.getInstance().safeUrl + "safeHandler.do?service=checkByFace";
        MultipartRequest request = new MultipartRequest(url, params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                BasicBean bean = (BasicBean) response;
                if ("0000".equals(bean.getResponseCode())) {
                    callback.onSuccess(bean.getJson().optString("sessionCheck", ""));
                } else {
                    callback.onFail(bean.getResponseMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFail(NetErrorHelper.getErrorMessage(error));
            }
        });
        RequestQueueHolder.getRequestController().addToRequestQueue(request);
    }
}
