package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.JsonParcelable;

/**
 * The bank's own consumer agreement of a card.
 */
public class DealInfo extends JsonParcelable {

    public static final Creator<DealInfo> CREATOR = new BeanCreator<DealInfo>(DealInfo.class);

    private String dealName;
    private String dealURL;

    public String getDealName() {
        return dealName;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public String getDealURL() {
        return dealURL;
    }

    public void setDealURL(String dealURL) {
        this.dealURL = dealURL;
    }

}
