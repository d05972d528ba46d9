package com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model;

import java.io.Serializable;

/**
 * 支付成功页查询的应答
 */
public class Cart4Model implements Serializable {

    private String code;
    private String msg;
    private Cart4DataModel data;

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

    public Cart4DataModel getData() {
        return data;
    }

    public void setData(Cart4DataModel data) {
        this.data = data;
    }
}
