package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

/**
 * Told by PayNewSafeKeyboard when its back key is used.
 */
public interface KeyboardBackListener {
    void onBack();
}
