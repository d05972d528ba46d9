package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import java.io.Serializable;

/**
 * One instalment choice (count, amounts in fen, rate tips) of a credit or loan pay mode; the one flagged bestInstalment is the chosen one.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PayModeInstalmentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String instalments;
    private boolean bestInstalment;
    private String eachWareAmont;
    private String eachWareFee;
    private String totalAmount;
    private String finalPayAmount;
    private String annualizedRateTips;
    private String rate;
    private PayModeInstallmentPromotion cpayInstallmentPromotion;
    private PayModeJointProtocalInfo protocolInfo;

    public String getInstalments() {
        return instalments;
    }

    public void setInstalments(String instalments) {
        this.instalments = instalments;
    }

    public boolean isBestInstalment() {
        return bestInstalment;
    }

    public void setBestInstalment(boolean bestInstalment) {
        this.bestInstalment = bestInstalment;
    }

    public String getEachWareAmont() {
        return eachWareAmont;
    }

    public void setEachWareAmont(String eachWareAmont) {
        this.eachWareAmont = eachWareAmont;
    }

    public String getEachWareFee() {
        return eachWareFee;
    }

    public void setEachWareFee(String eachWareFee) {
        this.eachWareFee = eachWareFee;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getAnnualizedRateTips() {
        return annualizedRateTips;
    }

    public void setAnnualizedRateTips(String annualizedRateTips) {
        this.annualizedRateTips = annualizedRateTips;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public PayModeInstallmentPromotion getCpayInstallmentPromotion() {
        return cpayInstallmentPromotion;
    }

    public void setCpayInstallmentPromotion(PayModeInstallmentPromotion cpayInstallmentPromotion) {
        this.cpayInstallmentPromotion = cpayInstallmentPromotion;
    }

    public PayModeJointProtocalInfo getProtocolInfo() {
        return protocolInfo;
    }

    public void setProtocolInfo(PayModeJointProtocalInfo protocolInfo) {
        this.protocolInfo = protocolInfo;
    }

}
