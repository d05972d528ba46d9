package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 其他订单(外部订单类型入口)
 */
public class OrderOtherListBean implements Serializable {

    /** 订单类型 */
    private String orderType;
    /** 订单类型名称 */
    private String orderName;
    /** 图标 */
    private String picUrl;
    /** 跳转链接 */
    private String url;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
