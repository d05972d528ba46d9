package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import java.util.ArrayList;

/**
 * The wallet coupons applied to a channel and their total amount (fen).
 */
public class EppCouponsInfoBean extends JsonParcelable {

    public static final Creator<EppCouponsInfoBean> CREATOR = new BeanCreator<EppCouponsInfoBean>(EppCouponsInfoBean.class);

    private String totalAmount;
    private ArrayList<VirtualTicketBean> couponsInfo;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public ArrayList<VirtualTicketBean> getCouponsInfo() {
        return couponsInfo;
    }

    public void setCouponsInfo(ArrayList<VirtualTicketBean> couponsInfo) {
        this.couponsInfo = couponsInfo;
    }

}
