/*
 * Serializable parameter object carrying one item's delivery and installation choices as five
 * independent string fields. No field is validated or defaulted, so each stays null until its
 * setter is called. Callers fill it through the setters and then pass the whole object on; the
 * values are not checked against each other.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class Cart2CloudDeliveryParams implements Serializable {
    /**
     * Identifies the cart item that the other four values apply to.
     */
    private String itemNo;
    private String combinedRelation;//配送送装组合关系
    private String selectStrategy;//拆单策略
    private String selectedInstallTime;//已选安装时效
    private String selectedArrivalTime;//已选物流到达时效

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getCombinedRelation() {
        return combinedRelation;
    }

    public void setCombinedRelation(String combinedRelation) {
        this.combinedRelation = combinedRelation;
    }

    public String getSelectStrategy() {
        return selectStrategy;
    }

    public void setSelectStrategy(String selectStrategy) {
        this.selectStrategy = selectStrategy;
    }

    public String getSelectedInstallTime() {
        return selectedInstallTime;
    }

    public void setSelectedInstallTime(String selectedInstallTime) {
        this.selectedInstallTime = selectedInstallTime;
    }

    public String getSelectedArrivalTime() {
        return selectedArrivalTime;
    }

    public void setSelectedArrivalTime(String selectedArrivalTime) {
        this.selectedArrivalTime = selectedArrivalTime;
    }
}
