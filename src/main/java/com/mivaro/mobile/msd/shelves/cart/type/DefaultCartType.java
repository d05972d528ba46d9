/*
 * Default CartType that always reports cart type 2.
 */
package com.mivaro.mobile.msd.shelves.cart.type;

/**
 * 默认接口实现
 */
public class DefaultCartType implements CartType {
    /**
     * 购物车类型
     */
    @Override
    public int getCartType() {
        return 2;
    }
}
