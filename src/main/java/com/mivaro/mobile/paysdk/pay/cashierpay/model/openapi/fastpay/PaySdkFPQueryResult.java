package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay;

/**
 * Whether fast (single-click) pay is open for the user and the order: status "1" open, "0" not.
 */
public class PaySdkFPQueryResult {

    private String status = "0";
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
