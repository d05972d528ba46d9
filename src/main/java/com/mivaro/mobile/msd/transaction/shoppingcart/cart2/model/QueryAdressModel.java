package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 购物车二收货地址查询的应答
 */
public class QueryAdressModel implements Serializable {

    private String code;
    private String msg;
    private QueryAdressDataModel data;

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

    public QueryAdressDataModel getData() {
        return data;
    }

    public void setData(QueryAdressDataModel data) {
        this.data = data;
    }
}
