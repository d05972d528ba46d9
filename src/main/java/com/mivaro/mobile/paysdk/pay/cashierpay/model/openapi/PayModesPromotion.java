package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import java.io.Serializable;

/**
 * Everything a pay mode offers: sales activities, random reductions and payment coupons.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PayModesPromotion implements Serializable {

    private static final long serialVersionUID = 1L;

    private PaymodesEppSalesInfoV2 eppSalesInfoV2;
    private PaymodesOrderRandomSales orderRandomSales;
    private PayModesChannelRandomSales channelRandomSales;
    private PaymodesPaymentCouponsInfo paymentCouponsInfo;

    public PaymodesEppSalesInfoV2 getEppSalesInfoV2() {
        return eppSalesInfoV2;
    }

    public void setEppSalesInfoV2(PaymodesEppSalesInfoV2 eppSalesInfoV2) {
        this.eppSalesInfoV2 = eppSalesInfoV2;
    }

    public PaymodesOrderRandomSales getOrderRandomSales() {
        return orderRandomSales;
    }

    public void setOrderRandomSales(PaymodesOrderRandomSales orderRandomSales) {
        this.orderRandomSales = orderRandomSales;
    }

    public PayModesChannelRandomSales getChannelRandomSales() {
        return channelRandomSales;
    }

    public void setChannelRandomSales(PayModesChannelRandomSales channelRandomSales) {
        this.channelRandomSales = channelRandomSales;
    }

    public PaymodesPaymentCouponsInfo getPaymentCouponsInfo() {
        return paymentCouponsInfo;
    }

    public void setPaymentCouponsInfo(PaymodesPaymentCouponsInfo paymentCouponsInfo) {
        this.paymentCouponsInfo = paymentCouponsInfo;
    }

}
