package com.mivaro.fundunfreeze.model;

import org.json.JSONObject;

/**
 * The answer of the login info request: its code and the user's account, mobile and name (in
 * responseData, or at the top level).
 */
public class FundResponse {
    public String responseCode;
    public String responseMsg;
    public String accountNo;
    public String mobileNo;
    public String userName;

    public FundResponse(JSONObject result) {
        if (result == null) {
            return;
        }
        responseCode = result.optString("responseCode");
        responseMsg = result.optString("responseMsg");
        JSONObject data = result.optJSONObject("responseData");
        if (data == null) {
            data = result;
        }
        accountNo = data.optString("accountNo");
        mobileNo = data.optString("mobileNo");
        userName = data.optString("userName");
    }
}
