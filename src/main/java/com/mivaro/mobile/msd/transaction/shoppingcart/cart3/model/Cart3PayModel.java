package com.mivaro.mobile.msd.transaction.shoppingcart.cart3.model;

import java.io.Serializable;

/**
 * 订单支付方式查询的应答
 */
public class Cart3PayModel implements Serializable {

    private String code;
    private String msg;
    private PayDataModel data;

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

    public PayDataModel getData() {
        return data;
    }

    public void setData(PayDataModel data) {
        this.data = data;
    }
}
