/*
 * Base response model that keeps the reply JSON and reads a response code and message from it.
 * parseJson is the hook that subclasses override to read more fields.
 */
package com.mivaro.mobile.epa.advancedauth.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicBean  {

    private String responseCode;
    private String responseMsg;
    private JSONObject json;

    public BasicBean() {}

    /**
     * Any exception from parseJson, including one from a subclass override, is logged and
     * swallowed, so the bean may come back only partly filled.
     */
    public BasicBean(JSONObject resStr) {
        this.json = resStr;
        try {
            parseJson(resStr);
        } catch (Exception e) {
            LogUtils.e("BasicBean", e.toString());
        }
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void parseJson(JSONObject resObj) throws JSONException {
        json = resObj;
        if (resObj.has("responseCode")) {
            responseCode = resObj.getString("responseCode");
        }
        // Later keys win: with responseCode "0" and errorCode "E1" the code is "E1", and
        // ResponseCode overrides both.
        if (json.has("errorCode")) {
            responseCode = json.getString("errorCode");
        }
        if (json.has("ResponseCode")) {
            responseCode = json.getString("ResponseCode");
        }
        if (resObj.has("responseMsg")) {
            responseMsg = resObj.getString("responseMsg");
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public JSONObject getJson() {
        return json;
    }

}
