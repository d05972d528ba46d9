package com.mivaro.mobile.msd.common.custom.view.wheel;

/**
 * Told when the current item of a WheelView changes.
 */
public interface WheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
