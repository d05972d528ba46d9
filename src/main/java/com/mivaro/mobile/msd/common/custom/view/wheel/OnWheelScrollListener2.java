package com.mivaro.mobile.msd.common.custom.view.wheel;

/**
 * The scroll listener under the name the setting, address and cart dialogs use.
 */
public interface OnWheelScrollListener2 extends OnWheelScrollListener {
}
