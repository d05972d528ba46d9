package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表接口数据
 */
public class OrderListData implements Serializable {

    /** 订单列表 */
    private List<OrderListBean> orderList;
    /** 总页数 */
    private int totalPage;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
