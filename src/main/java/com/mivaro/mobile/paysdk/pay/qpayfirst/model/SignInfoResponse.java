package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

/**
 * The answer to a card signing: the order it created.
 */
public class SignInfoResponse {

    private TempOrderInfo tempOrderInfo;

    public TempOrderInfo getTempOrderInfo() {
        return tempOrderInfo;
    }

    public void setTempOrderInfo(TempOrderInfo tempOrderInfo) {
        this.tempOrderInfo = tempOrderInfo;
    }

}
