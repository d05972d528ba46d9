/*
 * Sort key that orders first by logical page position and breaks ties by list index. For example,
 * (order 1, index 5) sorts before (2, 0), and (1, 3) sorts before (1, 5).
 */
package com.mivaro.mobile.msd.transaction.order.customview;

/**
 * 订单排序位置
 */
class OrderPosition implements Comparable {

    /**
     * 在页面上的逻辑位置
     */
    int order;
    /**
     * 在列表中的索引位置
     */
    int index;

    @Override
    public int compareTo(Object another) {
        return compareWith((OrderPosition) another);
    }

    public int compareWith(OrderPosition other) {
        if (order != other.order) {
            return order - other.order;
        } else {
            return index - other.index;
        }
    }

    @Override
    public String toString() {
        return "Order{" + "order=" + order + ", index=" + index + '}';
    }

}
