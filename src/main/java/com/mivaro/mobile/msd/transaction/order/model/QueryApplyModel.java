package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 可申请售后商品/售后记录列表接口返回
 */
public class QueryApplyModel implements Serializable {

    private String code;
    private String msg;
    private QueryApplyData data;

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

    public QueryApplyData getData() {
        return data;
    }

    public void setData(QueryApplyData data) {
        this.data = data;
    }
}
