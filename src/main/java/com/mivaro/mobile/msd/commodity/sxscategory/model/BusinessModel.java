package com.mivaro.mobile.msd.commodity.sxscategory.model;

import java.io.Serializable;

/**
 * Whether a store is open now: code "1" is success.
 */
public class BusinessModel implements Serializable {
    private String code;
    private String msg;
    private BusinessDataModel data;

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

    public BusinessDataModel getData() {
        return data;
    }

    public void setData(BusinessDataModel data) {
        this.data = data;
    }
}
