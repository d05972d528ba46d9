package com.mivaro.mobile.msd.common.custom.view.wheel;

/**
 * The change listener under the name the setting and address dialogs use.
 */
public interface OnWheelChangedListener2 extends OnWheelChangedListener {
}
