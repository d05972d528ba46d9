package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 售后申请原因列表接口返回
 */
public class RefundReasonsModel implements Serializable {

    private String code;
    private String msg;
    private List<ReasonItem> data;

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

    public List<ReasonItem> getData() {
        return data;
    }

    public void setData(List<ReasonItem> data) {
        this.data = data;
    }
}
