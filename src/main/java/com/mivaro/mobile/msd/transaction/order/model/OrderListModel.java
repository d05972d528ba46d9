package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 订单列表接口返回(整个报文)
 */
public class OrderListModel implements Serializable {

    /** "1"为成功 */
    private String code;
    private String msg;
    private OrderListData data;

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

    public OrderListData getData() {
        return data;
    }

    public void setData(OrderListData data) {
        this.data = data;
    }
}
