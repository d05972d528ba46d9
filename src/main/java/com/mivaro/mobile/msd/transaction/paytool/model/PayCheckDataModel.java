/*
 * Holds the result of a payment-status check as a serializable bean with an order id, an
 * sdkString, one ErrorInfos and a list of ErrorInfos. Each setter stores the given reference as is
 * and each getter returns it, with no checks or copies.
 */
package com.mivaro.mobile.msd.transaction.paytool.model;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;

import java.io.Serializable;
import java.util.List;

/**
 * 支付状态查询实体类
 *
 */
public class PayCheckDataModel implements Serializable {

    private ErrorInfos errorInfo;

    private String sdkString;

    private String orderId;

    /**
     * Kept apart from errorInfo; setting one leaves the other unchanged.
     */
    private List<ErrorInfos> errorInfos;

    public ErrorInfos getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfos errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getSdkString() {
        return sdkString;
    }

    public void setSdkString(String sdkString) {
        this.sdkString = sdkString;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<ErrorInfos> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<ErrorInfos> errorInfos) {
        this.errorInfos = errorInfos;
    }
}
