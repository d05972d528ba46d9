/*
 * Carries the header of a second-stage cart submit result, keeping the raw string fields and
 * turning two of them into boolean checks. unNeedPay() and isSuccess() each compare against a
 * fixed literal, so a null field gives false.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;

public class WMCart2SubmitCartHeadInfo implements Serializable{
    private String customerNo;//用户号;

    private String payStatus;//在线支付标志

    private String isSuccess;//是否成功

    private String cart2No;

    public  String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }


    /**
     * True only when payStatus is exactly "01", so null or any other code, such as "1", counts as
     * payment still needed.
     */
    public boolean unNeedPay() {
        return "01".equals(payStatus);
    }
    /**
     * Case-sensitive, so "y" or null gives false, while getIsSuccess() still returns the raw flag.
     */
    public boolean isSuccess() {
        return "Y".equals(isSuccess);
    }
}
