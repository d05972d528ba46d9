package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.model;

import java.io.Serializable;

public class SXSCartThreeModel implements Serializable {

    private String code;
    private String msg;
    private SXSCartThreeDataModel data;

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

    public SXSCartThreeDataModel getData() {
        return data;
    }

    public void setData(SXSCartThreeDataModel data) {
        this.data = data;
    }
}
