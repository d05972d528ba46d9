/*
 * Reads the hbAmount value of a red-packet withdrawal response into a string field after the base
 * ApiResponse parsing; the field is empty when the key is absent.
 */
package com.mivaro.epa_plugin.redpackets.net.bean;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.epa_plugin.api.response.ApiResponse;

/**
 * 提现对象
 */

public class RedPacketWithdrawBean extends ApiResponse {

    public String hbAmount;

    public RedPacketWithdrawBean(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void setProperties(JSONObject jsonObject) throws JSONException {

        super.setProperties(jsonObject);
        if (jsonObject != null) {
            hbAmount = jsonObject.optString("hbAmount");
        }
    }

}
