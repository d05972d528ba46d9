package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.view.MotionEvent;

/**
 * The letter of the index bar that a touch is on, with the touch.
 */
public interface LetterTouchListener {
    void onLetterTouch(String letter, MotionEvent event);
}
