package com.mivaro.mobile.msd.base.setting.ui;

/**
 * 时间选择事件的监听事件
 *
 */
public interface TimeSelectListener {
    /**
     * 时间选择事件的监听事件
     *
     * @param startHour 起始时间
     * @param endHour   结束时间
     * @param summary   摘要
     */
    void onTimeSelected(int startHour, int endHour, String summary);
}
