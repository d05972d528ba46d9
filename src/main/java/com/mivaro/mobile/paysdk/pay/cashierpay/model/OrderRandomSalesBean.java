package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * An order-level campaign that takes a random amount off.
 */
public class OrderRandomSalesBean extends JsonParcelable {

    public static final Creator<OrderRandomSalesBean> CREATOR = new BeanCreator<OrderRandomSalesBean>(OrderRandomSalesBean.class);

    private boolean isOrderRandomSales;
    private String activityName;

    public boolean isIsOrderRandomSales() {
        return isOrderRandomSales;
    }

    public void setIsOrderRandomSales(boolean isOrderRandomSales) {
        this.isOrderRandomSales = isOrderRandomSales;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

}
