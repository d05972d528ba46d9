/*
 * Declares one no-argument callback, onAction, with no return value.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

public interface OrderActionCallback{
    public void onAction();
}
