package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import java.util.ArrayList;

/**
 * The campaigns of a channel and their total amount (fen).
 */
public class EppSalesInfoBean extends JsonParcelable {

    public static final Creator<EppSalesInfoBean> CREATOR = new BeanCreator<EppSalesInfoBean>(EppSalesInfoBean.class);

    private String totalAmount;
    private ArrayList<SalesModeBean> salesInfo;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public ArrayList<SalesModeBean> getSalesInfo() {
        return salesInfo;
    }

    public void setSalesInfo(ArrayList<SalesModeBean> salesInfo) {
        this.salesInfo = salesInfo;
    }

}
