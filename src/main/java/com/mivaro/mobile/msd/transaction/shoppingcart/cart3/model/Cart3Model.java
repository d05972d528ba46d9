package com.mivaro.mobile.msd.transaction.shoppingcart.cart3.model;

import java.io.Serializable;

/**
 * 购物车三（订单支付信息）查询的应答
 */
public class Cart3Model implements Serializable {

    private String code;
    private String msg;
    private Cart3DataModel data;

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

    public Cart3DataModel getData() {
        return data;
    }

    public void setData(Cart3DataModel data) {
        this.data = data;
    }
}
