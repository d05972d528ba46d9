package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 购物车二保存收货地址的应答
 */
public class SaveAdressModel implements Serializable {

    private String code;
    private String msg;
    private SaveAdressDataModel data;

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

    public SaveAdressDataModel getData() {
        return data;
    }

    public void setData(SaveAdressDataModel data) {
        this.data = data;
    }
}
