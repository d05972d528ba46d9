package com.mivaro.epa_plugin.facepay;

import org.json.JSONObject;

/**
 * The pay authorisation a password-free setting needs: whether the account confirms with the
 * simple (six digit) password, and the authorisation data to send along; or the error.
 */
public class PayAuthResult {

    private final boolean success;
    private final String errorCode;
    private final String errorMsg;
    private final String simplePwdFlag;
    private final String authData;

    public PayAuthResult(JSONObject json) {
        String code = json.optString("responseCode", "");
        success = "0000".equals(code);
        errorCode = success ? "" : code;
        errorMsg = json.optString("responseMsg", "");
        simplePwdFlag = json.optString("simplePwdFlag", "0");
        authData = json.optString("authData", "");
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getSimplePwdFlag() {
        return simplePwdFlag;
    }

    public String getAuthData() {
        return authData;
    }
}
