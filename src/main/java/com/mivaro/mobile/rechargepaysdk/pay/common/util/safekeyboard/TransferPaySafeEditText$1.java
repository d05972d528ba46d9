package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

import android.os.Handler;
import android.os.Message;

class TransferPaySafeEditText$1 extends Handler {
    final TransferPaySafeEditText safeEditText;

    TransferPaySafeEditText$1(TransferPaySafeEditText safeEditText) {
        super();
        this.safeEditText = safeEditText;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // Message 1 acts only while the keyboard exists and is visible. Otherwise it falls through
        // and is ignored, because what is not 2.
        if ((safeEditText.keyboard != null) && (1 == msg.what) && (safeEditText.keyboard.visible)) {
            safeEditText.keyboard.hide();

            if (safeEditText.keyboardListener != null) {
                safeEditText.keyboardListener.onHide();
            }
        } else if (2 == msg.what) {
            safeEditText.hideSoftInput();
        }
    }

}
