package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 提交订单的应答
 */
public class SubmitOrderModel implements Serializable {

    private String code;
    private String msg;
    private SubmitOrderDataModel data;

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

    public SubmitOrderDataModel getData() {
        return data;
    }

    public void setData(SubmitOrderDataModel data) {
        this.data = data;
    }
}
