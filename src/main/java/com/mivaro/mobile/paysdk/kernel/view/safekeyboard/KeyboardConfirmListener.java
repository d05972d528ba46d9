package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

/**
 * Told by PayNewSafeKeyboard when its confirm key is used.
 */
public interface KeyboardConfirmListener {
    void onConfirm();
}
