package com.mivaro.epa_plugin.mobile_charge.bean;

import com.mivaro.epa_plugin.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common part of the phone charge service's answers: the gateway's code and message, the
 * service's own error (errorCode "" when there is none), and what the "response" object tells of
 * the number: its operator and province, and the goods and pay type the price is for.
 */
public class BaseResponseBean {

    private String responseCode = "";
    private String responseMsg = "";
    private String errorCode = "";
    private String errorMessage = "";
    private String operator = "";
    private String operatorCode = "";
    private String province = "";
    private String provinceCode = "";
    private String goodsId = "";
    private String goodsType = "";
    private String payType = "";

    public BaseResponseBean(JSONObject json) {
        try {
            setProperties(json == null ? new JSONObject() : json);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    public void setProperties(JSONObject json) throws JSONException {
        responseCode = json.optString("responseCode", "");
        responseMsg = json.optString("responseMsg", "");
        errorCode = json.optString("errorCode", "");
        errorMessage = json.optString("errorMessage", "");
        JSONObject response = json.optJSONObject("response");
        if (response != null) {
            operator = response.optString("operator", "");
            operatorCode = response.optString("operatorCode", "");
            province = response.optString("province", "");
            provinceCode = response.optString("provinceCode", "");
            goodsId = response.optString("goodsId", "");
            goodsType = response.optString("goodsType", "");
            payType = response.optString("payType", "");
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getPayType() {
        return payType;
    }
}
