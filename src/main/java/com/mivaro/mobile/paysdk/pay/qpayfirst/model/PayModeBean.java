package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.JsonParcelable;

/**
 * The channel a quick payment goes through, sent with its SMS and pay requests.
 */
public class PayModeBean extends JsonParcelable {

    public static final Creator<PayModeBean> CREATOR = new BeanCreator<PayModeBean>(PayModeBean.class);

    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;
    private String quickAuthId;
    private String quickPayScene;
    private String payMoney;

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }

    public String getQuickPayScene() {
        return quickPayScene;
    }

    public void setQuickPayScene(String quickPayScene) {
        this.quickPayScene = quickPayScene;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

}
