package com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.JsonParcelable;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;

/**
 * The prepared credit payment: its order, the credit pay mode key and which password page it
 * asks for ("1" simple, "2" dense).
 */
public class CashierCreditResponseInfoBean extends JsonParcelable {

    public static final Creator<CashierCreditResponseInfoBean> CREATOR = new BeanCreator<CashierCreditResponseInfoBean>(CashierCreditResponseInfoBean.class);

    private OrderInfoBean orderInfo;
    private String payModeKey;
    private String simplePass;
    private boolean showResetPayPwd;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getPayModeKey() {
        return payModeKey;
    }

    public void setPayModeKey(String payModeKey) {
        this.payModeKey = payModeKey;
    }

    public String getSimplePass() {
        return simplePass;
    }

    public void setSimplePass(String simplePass) {
        this.simplePass = simplePass;
    }

    public boolean isShowResetPayPwd() {
        return showResetPayPwd;
    }

    public void setShowResetPayPwd(boolean showResetPayPwd) {
        this.showResetPayPwd = showResetPayPwd;
    }

}
