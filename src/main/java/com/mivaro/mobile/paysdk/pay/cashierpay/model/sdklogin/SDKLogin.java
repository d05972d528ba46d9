package com.mivaro.mobile.paysdk.pay.cashierpay.model.sdklogin;

/**
 * The sign-in answer of the cashier: which password the account pays with.
 */
public class SDKLogin {

    private String pwdType;

    public String getPwdType() {
        return pwdType;
    }

    public void setPwdType(String pwdType) {
        this.pwdType = pwdType;
    }

}
