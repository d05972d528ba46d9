package com.mivaro.mobile.msd.common.custom.view.wheel;

/**
 * Told when the current item changes, of a WheelView or of an AbstractWheel.
 */
public interface OnWheelChangedListener extends WheelChangedListener {

    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
