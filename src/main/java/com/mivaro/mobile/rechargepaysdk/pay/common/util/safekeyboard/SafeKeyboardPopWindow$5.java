package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class SafeKeyboardPopWindow$5 extends Handler {
    final SafeKeyboardPopWindow popWindow;

    SafeKeyboardPopWindow$5(SafeKeyboardPopWindow popWindow) {
        super();
        this.popWindow = popWindow;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            // Scrolls the Activity page up by arg1 pixels so the input clears the keyboard.
            case 1:
                ((Activity) popWindow.context).getWindow().getDecorView()
                        .scrollTo(0, msg.arg1);
                break;
            case 2:
                // Adds the keyboard window, or does nothing while disabled.
                popWindow.showKeyboardView();
                break;
            default:
                break;
        }
    }

}
