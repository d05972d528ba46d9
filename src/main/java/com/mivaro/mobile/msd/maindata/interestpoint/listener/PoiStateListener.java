package com.mivaro.mobile.msd.maindata.interestpoint.listener;

/**
 * 描述：POI选择状态监听器接口
 */

public interface PoiStateListener {
    /**
     * 刷新数据
     */
    void onRefresh();

    /**
     * 重置POI范围，重新定位
     */
    void onReset();

    /**
     * 定位上报返回
     */
    void onLocateUpdated(boolean applyLocate);

    /**
     * 定位成功（收到定位结果，不一定上报成功）
     */
    void onLocateSuccess();

    /**
     * 定位失败或超时
     */
    void onLocateFailed();

    /**
     * Poi范围开关状态变更
     */
    void onSwitchChanged(boolean isOpen);

    /**
     * 门店状态变更
     */
    void onStateChanged(boolean applyDelivery, int applyService);
}
