/*
 * Declares a single no-argument callback, onAction, that returns nothing.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

public interface ActionListener {
    void onAction();
}
