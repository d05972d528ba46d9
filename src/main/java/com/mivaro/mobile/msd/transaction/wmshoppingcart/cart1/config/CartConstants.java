package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.config;

/**
 * 购物车常量
 *
 */
public interface CartConstants {

    /**
     * 选中状态
     */
    String[] SELECT_STATUSES = {"1", "2"};

    /**
     * 删除状态
     */
    String[] DELETE_STATUSES = {"0", "1"};

    /**
     * 活动类型
     */
    String[] ACTIVITY_TYPES = {"01", "02", "03", "04", "05"};
}
