/*
 * Declares the two no-argument notifications an order action reports back to its listener.
 */
package com.mivaro.mobile.msd.transaction.order.listener;

public interface OrderActionCallback {
    void onApply();

    void onCancel();
}
