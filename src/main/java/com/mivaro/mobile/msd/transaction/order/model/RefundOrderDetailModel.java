package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 售后单详情接口返回
 */
public class RefundOrderDetailModel implements Serializable {

    private String code;
    private String msg;
    private RefundHeader data;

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

    public RefundHeader getData() {
        return data;
    }

    public void setData(RefundHeader data) {
        this.data = data;
    }
}
