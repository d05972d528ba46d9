package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 可用卡列表查询的应答
 */
public class QueryCardListResponse implements Serializable {

    private String code;
    private String msg;
    private QueryCardListData data;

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

    public QueryCardListData getData() {
        return data;
    }

    public void setData(QueryCardListData data) {
        this.data = data;
    }
}
