package com.mivaro.mobile.msd.common.custom.view;

/**
 * 返回键
 */
public interface BackListener {
    /**
     * Called by LoadingDialog once per back key press while it is showing.
     */
    void onBack();
}
