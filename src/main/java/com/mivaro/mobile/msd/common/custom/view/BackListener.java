package com.mivaro.mobile.msd.common.custom.view;

/**
 * 返回键
 */
public interface BackListener {
    /**
     * Called by LoadingDialog on each key event while it is showing.
     */
    void onBack();
}
