package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

class SafeKeyboardPopWindow$1 implements OnKeyboardCloseListener {
    final SafeKeyboardPopWindow popWindow;

    SafeKeyboardPopWindow$1(SafeKeyboardPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClose() {
        // The enter key closes the window and notifies the dismiss listener.
        popWindow.dismiss();
    }
}
