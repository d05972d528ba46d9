package com.mivaro.mobile.rechargepaysdk.pay.common.view;

/**
 * Receives the entry picked from the job list, before the popup closes.
 */
public interface JobSelectListener {
    /**
     * 选择后的回调
     *
     * @param jobName 当前选择的职业
     */
    public void onSelected(String jobName);
}
