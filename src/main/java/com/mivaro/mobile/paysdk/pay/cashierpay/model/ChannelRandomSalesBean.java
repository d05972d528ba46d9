package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * A channel campaign that takes a random amount off.
 */
public class ChannelRandomSalesBean extends JsonParcelable {

    public static final Creator<ChannelRandomSalesBean> CREATOR = new BeanCreator<ChannelRandomSalesBean>(ChannelRandomSalesBean.class);

    private boolean isChannelRandomSales;
    private String activityName;

    public boolean isIsChannelRandomSales() {
        return isChannelRandomSales;
    }

    public void setIsChannelRandomSales(boolean isChannelRandomSales) {
        this.isChannelRandomSales = isChannelRandomSales;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

}
