package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

/**
 * Told by PayNewSafeKeyboard when its delete key is used.
 */
public interface KeyboardDeleteListener {
    void onDelete();
}
