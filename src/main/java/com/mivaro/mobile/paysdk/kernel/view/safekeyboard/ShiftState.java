package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

/**
 * Letter case of PayNewSafeKeyboard: Shift_up shows lower case, Shift_down upper case.
 */
public enum ShiftState {
    Shift_up, Shift_down
}
