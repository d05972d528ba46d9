package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 用卡后金额的应答
 */
public class Cart2UsedAmountModel implements Serializable {

    private String code;
    private String msg;
    private Cart2UsedAmountResult data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Cart2UsedAmountResult getData() {
        return data;
    }

    public void setData(Cart2UsedAmountResult data) {
        this.data = data;
    }
}
