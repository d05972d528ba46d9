package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

/**
 * Told by PayNewSafeKeyboard when its close key is used.
 */
public interface KeyboardCloseListener {
    void onClose();
}
