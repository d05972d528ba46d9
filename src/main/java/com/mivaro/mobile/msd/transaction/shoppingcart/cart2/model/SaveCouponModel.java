package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 保存用券的应答
 */
public class SaveCouponModel implements Serializable {

    private String code;
    private String msg;
    private SaveCouponData data;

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

    public SaveCouponData getData() {
        return data;
    }

    public void setData(SaveCouponData data) {
        this.data = data;
    }
}
