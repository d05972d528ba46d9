package com.mivaro.mobile.msd.host.tab.base;

/**
 * 页面切换回调接口
 */
public interface OnPageChangedCallback {

    /**
     * 当前页面隐藏时回调该接口
     */
    public void onPageHide();

    /**
     * 当前页面显示时回调该接口
     */
    public void onPageShow();
}
