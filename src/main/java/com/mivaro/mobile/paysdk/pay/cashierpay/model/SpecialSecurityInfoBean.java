package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * The security state after the user set a new password: handed back to the cashier so it asks
 * for the right password.
 */
public class SpecialSecurityInfoBean extends JsonParcelable {

    public static final Creator<SpecialSecurityInfoBean> CREATOR = new BeanCreator<SpecialSecurityInfoBean>(SpecialSecurityInfoBean.class);

    private SecurityBean security;
    private String simplePass;

    public SecurityBean getSecurity() {
        return security;
    }

    public void setSecurity(SecurityBean security) {
        this.security = security;
    }

    public String getSimplePass() {
        return simplePass;
    }

    public void setSimplePass(String simplePass) {
        this.simplePass = simplePass;
    }

}
