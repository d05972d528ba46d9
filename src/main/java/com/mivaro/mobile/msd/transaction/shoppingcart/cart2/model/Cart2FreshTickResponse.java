package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 生鲜自提点查询的应答：resultCode "0" 为成功
 */
public class Cart2FreshTickResponse implements Serializable {

    private String resultCode;
    private String resultMsg;
    private Cart2TickModel resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public Cart2TickModel getResultData() {
        return resultData;
    }

    public void setResultData(Cart2TickModel resultData) {
        this.resultData = resultData;
    }
}
