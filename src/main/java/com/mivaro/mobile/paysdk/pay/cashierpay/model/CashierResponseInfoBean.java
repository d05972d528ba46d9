package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import java.util.ArrayList;

/**
 * The prepared cashier of one order: the order, its channels and campaigns, the paying account,
 * how the payment is confirmed, and the user's last pay mode.
 */
public class CashierResponseInfoBean extends JsonParcelable {

    public static final Creator<CashierResponseInfoBean> CREATOR = new BeanCreator<CashierResponseInfoBean>(CashierResponseInfoBean.class);

    private OrderInfoBean orderInfo;
    private ArrayList<PayChannelInfoBean> payModeStamp;
    private ArrayList<AccountInfoBean> eppAccountUserInfoList;
    private SecurityBean security;
    private DefaultPayModeBean defaultPayMode;
    private ArrayList<SalesModeBean> salesModeStamp;
    private OrderRandomSalesBean orderRandomSales;
    private ArrayList<VirtualTicketBean> couponInfo;
    private String notice;
    private LeadCompletionInfo singleClickPayBackLeadInfo;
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

    public ArrayList<AccountInfoBean> getEppAccountUserInfoList() {
        return eppAccountUserInfoList;
    }

    public void setEppAccountUserInfoList(ArrayList<AccountInfoBean> eppAccountUserInfoList) {
        this.eppAccountUserInfoList = eppAccountUserInfoList;
    }

    public SecurityBean getSecurity() {
        return security;
    }

    public void setSecurity(SecurityBean security) {
        this.security = security;
    }

    public DefaultPayModeBean getDefaultPayMode() {
        return defaultPayMode;
    }

    public void setDefaultPayMode(DefaultPayModeBean defaultPayMode) {
        this.defaultPayMode = defaultPayMode;
    }

    public ArrayList<SalesModeBean> getSalesModeStamp() {
        return salesModeStamp;
    }

    public void setSalesModeStamp(ArrayList<SalesModeBean> salesModeStamp) {
        this.salesModeStamp = salesModeStamp;
    }

    public OrderRandomSalesBean getOrderRandomSales() {
        return orderRandomSales;
    }

    public void setOrderRandomSales(OrderRandomSalesBean orderRandomSales) {
        this.orderRandomSales = orderRandomSales;
    }

    public ArrayList<VirtualTicketBean> getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(ArrayList<VirtualTicketBean> couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public LeadCompletionInfo getSingleClickPayBackLeadInfo() {
        return singleClickPayBackLeadInfo;
    }

    public void setSingleClickPayBackLeadInfo(LeadCompletionInfo singleClickPayBackLeadInfo) {
        this.singleClickPayBackLeadInfo = singleClickPayBackLeadInfo;
    }

    public boolean isShowResetPayPwd() {
        return showResetPayPwd;
    }

    public void setShowResetPayPwd(boolean showResetPayPwd) {
        this.showResetPayPwd = showResetPayPwd;
    }

}
