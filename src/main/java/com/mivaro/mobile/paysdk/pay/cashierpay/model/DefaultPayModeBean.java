package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * The pay mode the user paid with last time, and the quick-pay card it used.
 */
public class DefaultPayModeBean extends JsonParcelable {

    public static final Creator<DefaultPayModeBean> CREATOR = new BeanCreator<DefaultPayModeBean>(DefaultPayModeBean.class);

    private String quickAuthId;
    private String recodePayMode;

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }

    public String getRecodePayMode() {
        return recodePayMode;
    }

    public void setRecodePayMode(String recodePayMode) {
        this.recodePayMode = recodePayMode;
    }

}
