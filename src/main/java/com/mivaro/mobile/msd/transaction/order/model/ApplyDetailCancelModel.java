package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 提交售后申请接口返回
 */
public class ApplyDetailCancelModel implements Serializable {

    private String code;
    private String msg;
    private ApplyReturnedData data;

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

    public ApplyReturnedData getData() {
        return data;
    }

    public void setData(ApplyReturnedData data) {
        this.data = data;
    }
}
