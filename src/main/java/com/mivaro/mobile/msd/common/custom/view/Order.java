/*
 * Sort key that orders by order value, then by original index, so entries with equal order keep
 * their first relative positions.
 */
package com.mivaro.mobile.msd.common.custom.view;

@SuppressWarnings({"unchecked", "rawtypes"})
class Order implements Comparable {

    //排序
    int order;

    //记录原始的位置
    int index;

    Order() {

    }

    @Override
    public int compareTo(Object another) {
        return compareOrder((Order) another);
    }

    public int compareOrder(Order another) {
        if (this.order != another.order) {
            // Subtraction gives the sign; for example, order 3 against order 5 gives -2, so 3
            // sorts first.
            return order - another.order;
        } else {
            return index - another.index;
        }
    }

    @Override
    public String toString() {
        return "Order{" +
                "order=" + order +
                ", index=" + index +
                '}';
    }
}
