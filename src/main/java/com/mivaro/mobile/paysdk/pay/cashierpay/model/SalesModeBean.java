package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import java.util.ArrayList;

/**
 * One campaign: its name and the amount it takes off (fen), whether it belongs to the channel,
 * and the instalment periods it applies to (empty when it is no instalment campaign).
 */
public class SalesModeBean extends JsonParcelable {

    public static final Creator<SalesModeBean> CREATOR = new BeanCreator<SalesModeBean>(SalesModeBean.class);

    private String activityCode;
    private String activityName;
    private String orderSaleAmount;
    private boolean isChannelSales;
    private ArrayList<String> instalmentPeriods;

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

    public String getOrderSaleAmount() {
        return orderSaleAmount;
    }

    public void setOrderSaleAmount(String orderSaleAmount) {
        this.orderSaleAmount = orderSaleAmount;
    }

    public boolean isIsChannelSales() {
        return isChannelSales;
    }

    public void setIsChannelSales(boolean isChannelSales) {
        this.isChannelSales = isChannelSales;
    }

    public ArrayList<String> getInstalmentPeriods() {
        return instalmentPeriods;
    }

    public void setInstalmentPeriods(ArrayList<String> instalmentPeriods) {
        this.instalmentPeriods = instalmentPeriods;
    }

}
