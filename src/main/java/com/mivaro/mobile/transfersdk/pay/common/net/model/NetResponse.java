package com.mivaro.mobile.transfersdk.pay.common.net.model;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * An answer of the wallet service: {"responseCode":"0000","responseMsg":..,"responseData":{..}}
 * (the user service answers {"success":true,"errorCode":..,"errorMsg":..,"data":{..}}). The
 * payload stays as JSON (getJsonObject, getBody) until a loader parses it into a bean, which
 * getData then gives. A failed request carries its error instead.
 */
public class NetResponse {

    private JSONObject original;
    private JSONObject jsonObject;
    private String code;
    private String message;
    private boolean success;
    private Object data;
    private VolleyError error;

    public NetResponse() {
    }

    public NetResponse(JSONObject json) {
        original = json;
        code = first(json, "responseCode", "errorCode");
        message = first(json, "responseMsg", "errorMsg", "message");
        success = json.has("success") ? json.optBoolean("success") : "0000".equals(code);
        jsonObject = payload(json, "responseData");
        if (jsonObject == null) {
            jsonObject = payload(json, "data");
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        data = jsonObject;
    }

    private static String first(JSONObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key) && !json.isNull(key)) {
                return json.optString(key);
            }
        }
        return null;
    }

    /** The payload under key, sent as an object or as JSON text; null when there is none. */
    private static JSONObject payload(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        JSONObject object = json.optJSONObject(key);
        if (object != null) {
            return object;
        }
        try {
            return new JSONObject(json.optString(key));
        } catch (Exception e) {
            return null;
        }
    }

    /** The whole answer as it came. */
    public JSONObject getOriginal() {
        return original;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public JSONObject getBody() {
        return jsonObject;
    }

    public String getCode() {
        return code;
    }

    public String getResponseCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseMsg() {
        return message;
    }

    public String getErrorMsg() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    /** The parsed bean once a loader has set it; before that the payload JSON. */
    public Object getData() {
        return data;
    }

    public void setResponseData(Object data) {
        this.data = data;
    }

    public void setResponseModel(Object data) {
        this.data = data;
    }

    public void setParsedBody(Object data) {
        this.data = data;
    }

    public VolleyError getError() {
        return error;
    }

    public void setVolleyError(VolleyError error) {
        this.error = error;
    }
}
