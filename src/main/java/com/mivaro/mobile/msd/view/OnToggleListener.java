package com.mivaro.mobile.msd.view;

/** Told of each flip of a SwitchButtonView, with its new state. */
public interface OnToggleListener {
    void onToggle(boolean checked);
}
