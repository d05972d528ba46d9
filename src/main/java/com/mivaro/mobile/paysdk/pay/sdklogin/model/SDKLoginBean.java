package com.mivaro.mobile.paysdk.pay.sdklogin.model;

/**
 * The answer to a sign-in in the cashier: its result and the kind of sign-in.
 */
public class SDKLoginBean {

    private String responseCode;
    private String responseMsg;
    private String loginType;
    private String userName;
    private String longToken;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLongToken() {
        return longToken;
    }

    public void setLongToken(String longToken) {
        this.longToken = longToken;
    }

}
