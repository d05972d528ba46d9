package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import java.io.Serializable;

/**
 * One pay mode the cashier offers (balance, quick-pay card, single-click, credit or loan pay), as the cart shows it. Amounts are in fen.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PayModeStamp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String payTypeCode;
    private String name;
    private String payTypeIconUrl;
    private boolean isUsable;
    private String tips;
    private String balance;
    private String consumeAmount;
    private String finalPayAmount;
    private String singleClickPayTypeTips;
    private String singleClickPayTypeSalesTips;
    private PayModeQpayStamp qpayStamp;
    private PayModesPromotion promotion;
    private java.util.ArrayList<PayModeInstalmentInfo> instalmentInfos;

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayTypeIconUrl() {
        return payTypeIconUrl;
    }

    public void setPayTypeIconUrl(String payTypeIconUrl) {
        this.payTypeIconUrl = payTypeIconUrl;
    }

    public boolean isIsUsable() {
        return isUsable;
    }

    public void setIsUsable(boolean isUsable) {
        this.isUsable = isUsable;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getSingleClickPayTypeTips() {
        return singleClickPayTypeTips;
    }

    public void setSingleClickPayTypeTips(String singleClickPayTypeTips) {
        this.singleClickPayTypeTips = singleClickPayTypeTips;
    }

    public String getSingleClickPayTypeSalesTips() {
        return singleClickPayTypeSalesTips;
    }

    public void setSingleClickPayTypeSalesTips(String singleClickPayTypeSalesTips) {
        this.singleClickPayTypeSalesTips = singleClickPayTypeSalesTips;
    }

    public PayModeQpayStamp getQpayStamp() {
        return qpayStamp;
    }

    public void setQpayStamp(PayModeQpayStamp qpayStamp) {
        this.qpayStamp = qpayStamp;
    }

    public PayModesPromotion getPromotion() {
        return promotion;
    }

    public void setPromotion(PayModesPromotion promotion) {
        this.promotion = promotion;
    }

    public java.util.ArrayList<PayModeInstalmentInfo> getInstalmentInfos() {
        return instalmentInfos;
    }

    public void setInstalmentInfos(java.util.ArrayList<PayModeInstalmentInfo> instalmentInfos) {
        this.instalmentInfos = instalmentInfos;
    }

}
