package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import java.io.Serializable;

/**
 * A random reduction on the order; shown only when isOrderRandomSales is set.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PaymodesOrderRandomSales implements Serializable {

    private static final long serialVersionUID = 1L;

    private String activityName;
    private boolean isOrderRandomSales;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public boolean isIsOrderRandomSales() {
        return isOrderRandomSales;
    }

    public void setIsOrderRandomSales(boolean isOrderRandomSales) {
        this.isOrderRandomSales = isOrderRandomSales;
    }

}
