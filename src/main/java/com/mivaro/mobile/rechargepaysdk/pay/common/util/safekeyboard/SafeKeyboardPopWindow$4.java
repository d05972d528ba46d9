package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

import android.view.View;

class SafeKeyboardPopWindow$4 implements View.OnFocusChangeListener {
    final SafeKeyboardPopWindow popWindow;

    SafeKeyboardPopWindow$4(SafeKeyboardPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reads the view's current focus, not hasFocus. Any loss of focus dismisses the keyboard.
        if (!v.hasFocus())
            popWindow.dismiss();
    }

}
