package com.mivaro.mobile.epa.primaryrealname.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.primaryrealname.util.PrimaryRealNameHelper;

import org.json.JSONObject;

/**
 * Applies for a change of the identity information. On success the application's serial prefix
 * is kept for the change page.
 */
public class PrnChangeInfoRequest {

    public interface PrnChangeInfoCallback {
        void onSuccess();

        void onFail(String errCode, String errMsg);
    }

    public void submit(final PrnChangeInfoCallback callback, Context context) {
        String url = Environment_Config.getInstance().fitsHttpsUrl + "realName/applyChangeIdentity.do?service=applyChangeIdentity";
        NetworkBeanRequest request = new NetworkBeanRequest(url, "", new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                JSONObject result = response == null ? null : response.result;
                String code = GetJsonAttributeUtil.getString(result, "responseCode");
                if ("0000".equals(code)) {
                    PrimaryRealNameHelper.setSerialPrefix(GetJsonAttributeUtil.getString(
                            GetJsonAttributeUtil.getJSONObject(result, "responseData"), "serialPrefix"));
                    callback.onSuccess();
                } else {
                    callback.onFail(code, GetJsonAttributeUtil.getString(result, "responseMsg"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFail("", VolleyErrorHelper.getMessage(error));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }
}
