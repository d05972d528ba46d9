package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.model;

import java.io.Serializable;

public class SXSCart3Model implements Serializable {

    private String code;
    private String msg;
    private SXSCart3DataModel data;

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

    public SXSCart3DataModel getData() {
        return data;
    }

    public void setData(SXSCart3DataModel data) {
        this.data = data;
    }
}
