package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

/**
 * The key page PayNewSafeKeyboard shows: letters, digits or signs.
 */
public enum KeyboardMode {
    abc, num, sign
}
