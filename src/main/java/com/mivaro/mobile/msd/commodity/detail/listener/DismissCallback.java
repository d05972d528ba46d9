package com.mivaro.mobile.msd.commodity.detail.listener;

/**
 * Told when a detail dialog is dismissed.
 */
public interface DismissCallback {
    void onDismiss();
}
