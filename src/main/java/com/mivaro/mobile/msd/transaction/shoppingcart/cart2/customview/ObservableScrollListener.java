package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

/**
 * 监听ScrollView滑动接口函数
 */
public interface ObservableScrollListener {
    /**
     * Cart2ObservableScrollView 滑动后回调
     *
     * @param scrollView
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    void onScrollChanged(Cart2ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
