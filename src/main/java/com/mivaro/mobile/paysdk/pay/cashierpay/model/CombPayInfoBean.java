package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * Another channel that pays part of the order together with this one.
 */
public class CombPayInfoBean extends JsonParcelable {

    public static final Creator<CombPayInfoBean> CREATOR = new BeanCreator<CombPayInfoBean>(CombPayInfoBean.class);

    private String payTypeCode;
    private String payAmount;

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

}
