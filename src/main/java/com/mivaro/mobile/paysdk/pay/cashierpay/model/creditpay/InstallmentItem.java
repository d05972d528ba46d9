package com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.JsonParcelable;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;

/**
 * One instalment plan of a credit payment: periods, amounts and fees (yuan), and its promotion.
 */
public class InstallmentItem extends JsonParcelable {

    public static final Creator<InstallmentItem> CREATOR = new BeanCreator<InstallmentItem>(InstallmentItem.class);

    private String instalments;
    private String eachWareAmount;
    private String eachWareFee;
    private String finalEachWareFee;
    private String finalAmount;
    private String finalPayAmount;
    private String preActualAmount;
    private String serviceDescription;
    private boolean promoted;
    private Promotion promotion;

    public String getInstalments() {
        return instalments;
    }

    public void setInstalments(String instalments) {
        this.instalments = instalments;
    }

    public String getEachWareAmount() {
        return eachWareAmount;
    }

    public void setEachWareAmount(String eachWareAmount) {
        this.eachWareAmount = eachWareAmount;
    }

    public String getEachWareFee() {
        return eachWareFee;
    }

    public void setEachWareFee(String eachWareFee) {
        this.eachWareFee = eachWareFee;
    }

    public String getFinalEachWareFee() {
        return finalEachWareFee;
    }

    public void setFinalEachWareFee(String finalEachWareFee) {
        this.finalEachWareFee = finalEachWareFee;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getPreActualAmount() {
        return preActualAmount;
    }

    public void setPreActualAmount(String preActualAmount) {
        this.preActualAmount = preActualAmount;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public boolean getPromoted() {
        return promoted;
    }

    public void setPromoted(boolean promoted) {
        this.promoted = promoted;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

}
