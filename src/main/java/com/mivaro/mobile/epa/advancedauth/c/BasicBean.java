/*
 * Holds the response code and message shared by the JSON responses, and keeps the raw object. The
 * JSON constructor calls the overridable parse, so subclasses extend parse, and any parse error is
 * only logged.
 */
package com.mivaro.mobile.epa.advancedauth.c;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

public class BasicBean {
    private JSONObject json;
    private String responseCode;
    private String responseMsg;

    public BasicBean() {

    }

    public BasicBean(JSONObject json) {
        this.json = json;
        try {
            parse(json);
        } catch (Exception ex) {
            // Fields assigned before the failing key keep their values.
            LogUtils.e("BasicBean", ex.toString());
        }
    }

    public void parse(JSONObject json) throws JSONException {
        this.json = json;
        // When several spellings are present, the later check wins, so ResponseCode overrides
        // errorCode, which overrides responseCode.
        if (json.has("responseCode")) {
            responseCode = json.getString("responseCode");
        }
        if (json.has("errorCode")) {
            responseCode = this.json.getString("errorCode");
        }
        if (json.has("ResponseCode")) {
            responseCode = this.json.getString("ResponseCode");
        }
        if (json.has("responseMsg")) {
            responseMsg = json.getString("responseMsg");
        }
    }


    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public JSONObject getJson() {
        return json;
    }
}
