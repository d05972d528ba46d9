/*
 * Sends the getFunctions request through the shared Volley queue and turns its outcome into one
 * ResultListener call. querySwitch builds a URL from the server address, a fixed path and two
 * query parameters, and carries the app version and terminal type as headers. A reply goes to
 * onDataResponse, which parses it with SwitchResponse. A Volley error goes straight to onFailure.
 */
package com.mivaro.mobile.epa.switchmodule.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.bean.SwitchResponse;
import com.mivaro.mobile.epa.switchmodule.helper.SwitchHelper;
import com.mivaro.mobile.epa.switchmodule.model.SwitchModule;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * SwitchRequest
 */
public class SwitchPresenter {

    /**
     * Ends with ? so the encoded parameters can be appended directly.
     */
    private static String functionsPath = "switch/getFunctions.do?";

    public interface ResultListener {
        public void onSuccess(Map<String, SwitchModule> modules);

        public void onFailure(String errorCode, String errorMessage);
    }

    @SuppressWarnings("ConstantConditions")
    private void onDataResponse(NetworkBean networkBean, ResultListener resultListener) {
        // A missing bean or result reports code "" with message no_data. Only responseCode 0000
        // counts as success; any other code is passed on with its message.
        if (networkBean != null && networkBean.result != null) {
            LogUtils.i("SwitchPresenter", "onDataResponse:" + networkBean.result.toString());

            SwitchResponse response = new SwitchResponse(networkBean.result);

            String code = response.responseCode;

            if ("0000".equals(code)) {
                // Never null: getModules substitutes an empty map when the reply had no switch
                // array.
                Map<String, SwitchModule> modules = response.getModules();

                if (resultListener != null) {
                    resultListener.onSuccess(modules);
                }

            } else {
                if (resultListener != null) {
                    resultListener.onFailure(response.responseCode, response.responseMsg);
                }
            }

        } else {
            if (resultListener != null) {
                resultListener.onFailure("", "no_data");
            }
        }

    }


    public void querySwitch(String appCode, String appVersion, String terminalType, String sourceType,
                            String functionName, String functionVersion, final ResultListener resultListener) {
        String url = SwitchHelper.getServerUrl() + functionsPath;

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "getFunctions"));

        try {
            Map<String, String> requestData = new HashMap<>();

            requestData.put("appId", appCode);
            requestData.put("functionKey", functionName);
            requestData.put("sourceType", sourceType);

            // An empty function version is left out of the request data rather than sent blank.
            if (!TextUtils.isEmpty(functionVersion)) {
                requestData.put("functionVersion", functionVersion);
            }

            JSONObject jsonObject = new JSONObject(requestData);

            LogUtils.d("jsonObject：" + jsonObject.toString());

            // The JSON is percent-encoded here, and URLEncodedUtils.format encodes it again below;
            // for example, { becomes %7B here and %257B in the final URL.
            String encodeData = URLEncoder.encode(jsonObject.toString(), "utf-8");

            params.add(new BasicNameValuePair("data", encodeData));

        } catch (Exception e) {
            LogUtils.logException(e);
        }

        String reqUrl = url + URLEncodedUtils.format(params, "utf-8");

        LogUtils.i("querySwitchRequest", "url:" + reqUrl);

        NetworkBeanRequest request = new NetworkBeanRequest(reqUrl,
                new Response.Listener<NetworkBean>() {
                    @Override
                    public void onResponse(NetworkBean response) {
                        onDataResponse(response, resultListener);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error carries code "" and the message that VolleyErrorHelper derives
                // from the error.
                if (resultListener != null) {
                    resultListener.onFailure("", VolleyErrorHelper.getMessage(error));
                }
            }
        });

        // appVersion and terminalType travel as headers, not in the data parameter.
        Map<String, String> headers = new HashMap<>();
        headers.put("eppVersion", appVersion);
        headers.put("terminalType", terminalType);

        request.setHeaders(headers);

        VolleyRequestController.getInstance().addToRequestQueue(request, "querySwitchRequest", false);

    }


}
