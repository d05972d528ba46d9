package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class SafeKeyboardPopWindow$3 implements View.OnTouchListener {
    final SafeKeyboardPopWindow popWindow;

    SafeKeyboardPopWindow$3(SafeKeyboardPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch, so the EditText never handles taps itself.
        if ((event.getAction() == MotionEvent.ACTION_UP) && (popWindow.enabled)) {
            popWindow.showKeyboardFor((EditText) v, event);
        }
        return true;
    }

}
