package com.mivaro.mobile.msd.host.tab.base;

/**
 * 选项卡切换结果回调接口
 */
public interface OnTabSelectedCallback {

    /**
     * 当某项选中时回调该接口
     *
     * @param index 选中项的索引
     */
    public void onTabSelected(int index);

    /**
     * 当某项取消选中时回调该接口
     *
     * @param index 取消选中项的索引
     */
    public void onTabUnSelected(int index);
}
