package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget;

/**
 * Told when the current item of a WlWheelView changes.
 */
public interface OnWheelChangedListener2 {

    void onChanged(WlWheelView wheel, int oldValue, int newValue);
}
