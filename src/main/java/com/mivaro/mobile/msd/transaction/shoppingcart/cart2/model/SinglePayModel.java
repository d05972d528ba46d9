package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 一键支付校验的应答
 */
public class SinglePayModel implements Serializable {

    private String code;
    private String msg;
    private SinglePayData data;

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

    public SinglePayData getData() {
        return data;
    }

    public void setData(SinglePayData data) {
        this.data = data;
    }
}
