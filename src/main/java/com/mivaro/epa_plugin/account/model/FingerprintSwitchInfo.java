/*
 * Adds the fingerprint switch status, the open flag and the token to the common response fields of
 * a status reply.
 */
package com.mivaro.epa_plugin.account.model;

import com.mivaro.epa_plugin.api.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取指纹状态
 */
public class FingerprintSwitchInfo extends ApiResponse {
    public String switchStatus;
    public String isOpen;
    public String token;

    /**
     * The super constructor calls the overridden setProperties. Because these fields have no
     * initializers, the values it sets are kept.
     */
    public FingerprintSwitchInfo(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        // Each key is read only if it is present, so a missing key leaves its field null.
        if (jsonObject.has("ftrSwitchStatus")) {
            switchStatus = jsonObject.getString("ftrSwitchStatus");
        }
        if (jsonObject.has("isOpen")) {
            isOpen = jsonObject.getString("isOpen");
        }
        if (jsonObject.has("token")) {
            token = jsonObject.getString("token");
        }
    }
}
