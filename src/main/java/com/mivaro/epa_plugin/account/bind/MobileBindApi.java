/*
 * Wraps two server calls used when changing the bound phone, each sent as a queued Volley request.
 * Each method builds a JSON body, encodes it with CryptoUtils into a single "data" query parameter
 * after the safe base URL, and reports back through a small callback interface.
 * checkUnfinishedApply turns the server's isExist flag into success or a fixed failure message.
 * updateSupportTypes sends device and session fields with the caller's edit choices and turns the
 * reply into a CheckMethodInfo. Server codes not handled as success, and network errors, both
 * reach onFailure as text.
 */
package com.mivaro.epa_plugin.account.bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.checkmethods.model.CheckMethodInfo;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.DeviceUtils2;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机相关 API
 */
public class MobileBindApi extends BaseRequestListener {

    /**
     * 是否存在申请中的申请单
     */
    public void checkUnfinishedApply(final ApplyStatusCallback callback) {
        // params stays empty if encoding throws, so the request still goes out, ending in "&" with
        // no data parameter.
        String params = "";
        try {
            // An empty JSON object is still encoded, so the request carries a data parameter even
            // with no fields.
            JSONObject json = new JSONObject();
            params = "data=" + CryptoUtils.encode(json.toString());
        } catch (Exception e) {
            Logger.logException(e);
        }

        String uri = ConfigNetwork.getInstance().safeUrl + "safeHandler.do?service=queryModBindMobileApply&" + params;
        EpaJsonRequest request = new EpaJsonRequest(uri, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if ("0000".equals(response.getResponseCode())) {
                    try {
                        JSONObject json = response.getJSONObjectData();
                        // Outcomes: isExist "false" or absent calls onSuccess, "true" calls
                        // onFailure with a fixed message, and any other value calls neither. A
                        // JSONException is swallowed, which also leaves the caller without a
                        // callback.
                        if (json.has("isExist")) {
                            if ("false".equals(json.getString("isExist"))) {
                                callback.onSuccess();
                            } else if ("true".equals(json.getString("isExist"))) {
                                callback.onFailure("您当前有未完结的申请单");
                            }
                        } else {
                            callback.onSuccess();
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    callback.onFailure(response.getResponseMsg());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures are turned into user-facing text by NetErrorHelper, so
                // callers handle them like server refusals.
                callback.onFailure(NetErrorHelper.getErrorMessage(error));
            }
        });

        // The call is asynchronous: this method returns before either callback runs.
        RequestQueueHolder.getRequestController().addToRequestQueue(request);
    }

    /**
     * 提交绑定手机的修改方式，返回需要的验证方式
     */
    public void updateSupportTypes(final String editType, final String validOldNm, final CheckMethodCallback callback) {
        String params = "";
        try {
            JSONObject json = new JSONObject();
            String wssid = PluginHelper.getWifiSsid();
            json.put("city", PluginHelper.getCity());
            json.put("conType", PluginHelper.getNetType());
            json.put("devAlias", DeviceUtils2.getDeviceAlias());
            json.put("deviceId", PluginHelper.getDeviceId());
            // editType and validOldNum pass straight through; MobileBindHomeActivity sends "0" for
            // editType and "0" or "1" for validOldNum.
            json.put("editType", editType);
            json.put("imei", PluginHelper.getImsi());
            json.put("imsi", PluginHelper.getImsi());
            json.put("isRoot", PluginHelper.isRooted());
            json.put("latitude", PluginHelper.getRiskLevel());
            json.put("longitude", PluginHelper.getRiskFlag());
            json.put("mobNum", PluginHelper.getPhoneNumber());
            json.put("province", PluginHelper.getRiskSession());
            json.put("resolutionH", PluginHelper.getScreenHeight());
            json.put("resolutionW", PluginHelper.getScreenWidth());
            // serialNumber is always sent as an empty string.
            json.put("serialNumber", "");
            json.put("ssid", wssid);
            json.put("sysVersion", DeviceUtils2.getSystemVersion());
            json.put("validOldNum", validOldNm);
            json.put("wmac", DeviceUtils2.getWifiMac());
            // If any getter above or the encoding throws, the rest of the body is skipped and
            // params stays empty.
            params = "data=" + CryptoUtils.encode(json.toString());
        } catch (Exception e) {
            Logger.logException(e);
        }

        String uri = ConfigNetwork.getInstance().safeUrl + "safeHandler.do?service=updateMobileNoSupportTypes&" + params;
        EpaJsonRequest request = new EpaJsonRequest(uri, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if ("0000".equals(response.getResponseCode())) {
                    // Whether further validation is needed is read from the response data by
                    // CheckMethodInfo.
                    CheckMethodInfo info = new CheckMethodInfo(response.getJSONObjectData());
                    callback.onSuccess(info);
                } else if ("3589".equals(response.getResponseCode())) {
                    // 3589 时按需要验证处理
                    CheckMethodInfo info = new CheckMethodInfo(new JSONObject());
                    // Built from an empty object, so no check methods come from this reply; only
                    // needValidate is forced on.
                    info.needValidate = true;
                    callback.onSuccess(info);
                } else {
                    callback.onFailure(response.getResponseMsg());
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(NetErrorHelper.getErrorMessage(error));
            }

        });

        RequestQueueHolder.getRequestController().addToRequestQueue(request);
    }

    /**
     * onSuccess receives the parsed verification requirements; onFailure receives a server or
     * network message.
     */
    public interface CheckMethodCallback {
        void onSuccess(CheckMethodInfo info);

        void onFailure(String errTip);
    }

    /**
     * onSuccess means no open application was reported; onFailure carries the fixed message, a
     * server message or a network message.
     */
    public interface ApplyStatusCallback {
        void onSuccess();

        void onFailure(String errTip);
    }
}
