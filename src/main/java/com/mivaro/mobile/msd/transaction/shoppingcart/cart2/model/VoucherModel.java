package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 保存发票的应答
 */
public class VoucherModel implements Serializable {

    private String code;
    private String msg;
    private VoucherData data;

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

    public VoucherData getData() {
        return data;
    }

    public void setData(VoucherData data) {
        this.data = data;
    }
}
