/*
 * Groups three lists from one response (the applicable order items, the refund items and the error
 * entries) together with two paging totals. Both item lists hold QueryApplyItem, so only the list
 * an entry sits in tells an applicable item from a refund item. Each list stays null until its
 * setter runs.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 查询可申请退换货商品列表接口实体类
 *
 */
public class QueryApplyData implements Serializable {
    /**
     * 订单商品申请列表
     */
    private List<QueryApplyItem> orderItems;
    /**
     * 退货退款商品单列表
     */
    private List<QueryApplyItem> refundOrderItems;
    /**
     * 失败提示列表
     */
    private List<QueryApplyError> errorInfos;

    /**
     * Paging totals are kept as strings. Nothing here parses them or checks them against the size
     * of orderItems or refundOrderItems.
     */
    private String totalCount;

    private String totalPage;

    public List<QueryApplyItem> getRefundOrderItems() {
        return refundOrderItems;
    }

    public void setRefundOrderItems(List<QueryApplyItem> refundOrderItems) {
        this.refundOrderItems = refundOrderItems;
    }

    public List<QueryApplyItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<QueryApplyItem> orderItems) {
        this.orderItems = orderItems;
    }

    public List<QueryApplyError> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<QueryApplyError> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
