package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.DateUtils;
import com.mivaro.mobile.paysdk.util.JsonUtils;

import org.json.JSONObject;

/**
 * A kernel reply as a request hands it to its DataObserver: the codes and messages read from the
 * JSON, the typed data the request parsed (responseData), or the error when it failed.
 */
public class CashierBean {

    private JSONObject jsonObject;
    private boolean success;
    private String errorCode;
    private String message;
    private String responseCode;
    private String responseMsg;
    private String errorHelpLink;
    private Object responseData;
    private VolleyError error;

    public CashierBean() {
    }

    public CashierBean(JSONObject json) {
        jsonObject = json;
        success = JsonUtils.getBoolean(json, "success");
        errorCode = JsonUtils.getString(json, "errorCode");
        message = DateUtils.formatText(JsonUtils.getString(json, "message"));
        responseCode = JsonUtils.getString(json, "responseCode");
        responseMsg = DateUtils.formatText(JsonUtils.getString(json, "responseMsg"));
        errorHelpLink = JsonUtils.getString(json, "errorHelpLink");
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * Address of the help page for the error; "" when the reply names none.
     */
    public String getErrorHelpLink() {
        return errorHelpLink;
    }

    public Object getResponseData() {
        return responseData;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public VolleyError getError() {
        return error;
    }

    public void setError(VolleyError error) {
        this.error = error;
    }
}
