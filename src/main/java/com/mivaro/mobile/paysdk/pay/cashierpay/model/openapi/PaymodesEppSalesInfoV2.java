package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import java.io.Serializable;

/**
 * The payment account's sales activities on a pay mode.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PaymodesEppSalesInfoV2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private java.util.ArrayList<PaymodesSalesInfo> salesInfo;

    public java.util.ArrayList<PaymodesSalesInfo> getSalesInfo() {
        return salesInfo;
    }

    public void setSalesInfo(java.util.ArrayList<PaymodesSalesInfo> salesInfo) {
        this.salesInfo = salesInfo;
    }

}
