package com.mivaro.mobile.msd.shelves.cart.type;

/**
 * 购物车类型接口
 */
public interface CartType {

    /**
     * 购物车类型
     *
     * @return 购物车类型
     */
    int getCartType();
}
