package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model;

import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.BeanCreator;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.JsonParcelable;

/**
 * One part of a payment as it is submitted: the channel and the amount (in fen) it pays.
 */
public class PayModeBean extends JsonParcelable {

    public static final Creator<PayModeBean> CREATOR = new BeanCreator<PayModeBean>(PayModeBean.class);

    private String payTypeCode;
    private String payChannelCode;
    private String providerCode;
    private String rcsCode;
    private String payMoney;
    private String quickAuthId;
    private String quickPayScene;
    private String activityCode;
    private String activityName;

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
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

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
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

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

}
