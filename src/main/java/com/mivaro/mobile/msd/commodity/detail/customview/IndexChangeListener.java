package com.mivaro.mobile.msd.commodity.detail.customview;

/**
 *  页面索引变化监听
 *
 */
public interface IndexChangeListener {
    /**
     * 当前page改变时的回调
     *
     * @param curIndex
     */
    void onIndexChanged(int curIndex);
}
