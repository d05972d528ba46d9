package com.mivaro.mobile.paysdk.pay.common.net.model;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * One cashier reply as received: the whole JSON, its codes and messages (responseCode and
 * responseMsg of the cashier service, success and message of the user service), the
 * "responseData" object, and what a helper parsed from it (responseData, data), or the error when
 * the request failed.
 */
public class CashierBean {

    private JSONObject originalJson;
    private JSONObject jsonObject;
    private String responseCode;
    private String responseMsg;
    private String errorHelpLink;
    private boolean success;
    private String message;
    private Object responseData;
    private Object data;
    private VolleyError error;

    public CashierBean() {
    }

    public CashierBean(JSONObject json) {
        originalJson = json;
        responseCode = json.optString("responseCode", "");
        responseMsg = json.optString("responseMsg", "");
        errorHelpLink = json.optString("errorHelpLink", "");
        success = json.optBoolean("success", "0000".equals(responseCode));
        message = json.optString("message", responseMsg);
        jsonObject = json.optJSONObject("responseData");
    }

    public JSONObject getOriginalJson() {
        return originalJson;
    }

    /**
     * The "responseData" object of the reply; null when the reply has none.
     */
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getErrorHelpLink() {
        return errorHelpLink;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Object getResponseData() {
        return responseData;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public VolleyError getError() {
        return error;
    }

    public void setError(VolleyError error) {
        this.error = error;
    }
}
