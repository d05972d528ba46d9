package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 购物车二查询的应答
 */
public class Cart2Model implements Serializable {

    private String code;
    private String msg;
    private Cart2DataModel data;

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

    public Cart2DataModel getData() {
        return data;
    }

    public void setData(Cart2DataModel data) {
        this.data = data;
    }
}
