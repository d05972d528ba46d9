package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

import com.mivaro.mobile.paysdk.kernel.password.model.SecurityInfoBean;
import java.util.ArrayList;

/**
 * What the cashier shows for one order: the order, the ways to pay, the sales, the user's accounts and
 * the password settings.
 */
public class CashierResponseInfoBean extends JsonParcelable {

    public static final Creator<CashierResponseInfoBean> CREATOR = new BeanCreator<CashierResponseInfoBean>(CashierResponseInfoBean.class);

    private OrderInfoBean orderInfo;
    private ArrayList<PayChannelInfoBean> payModeStamp;
    private ArrayList<SalesModeBean> salesModeStamp;
    private ArrayList<AccountInfoBean> eppAccountUserInfoList;
    private SecurityInfoBean security;
    private String notice;
    private boolean showResetPayPwd;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public ArrayList<PayChannelInfoBean> getPayModeStamp() {
        return payModeStamp;
    }

    public void setPayModeStamp(ArrayList<PayChannelInfoBean> payModeStamp) {
        this.payModeStamp = payModeStamp;
    }

    public ArrayList<SalesModeBean> getSalesModeStamp() {
        return salesModeStamp;
    }

    public void setSalesModeStamp(ArrayList<SalesModeBean> salesModeStamp) {
        this.salesModeStamp = salesModeStamp;
    }

    public ArrayList<AccountInfoBean> getEppAccountUserInfoList() {
        return eppAccountUserInfoList;
    }

    public void setEppAccountUserInfoList(ArrayList<AccountInfoBean> eppAccountUserInfoList) {
        this.eppAccountUserInfoList = eppAccountUserInfoList;
    }

    public SecurityInfoBean getSecurity() {
        return security;
    }

    public void setSecurity(SecurityInfoBean security) {
        this.security = security;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public boolean isShowResetPayPwd() {
        return showResetPayPwd;
    }

    public void setShowResetPayPwd(boolean showResetPayPwd) {
        this.showResetPayPwd = showResetPayPwd;
    }

}
