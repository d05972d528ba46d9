package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

class SafeKeyboardPopWindow$2 implements OnKeyboardCancelListener {
    final SafeKeyboardPopWindow popWindow;

    SafeKeyboardPopWindow$2(SafeKeyboardPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onCancel() {
        // Cancel closes the window and notifies the dismiss listener.
        popWindow.dismiss();
    }

}
