/*
 * Receives the letter under a touch, or an empty string outside the letters, with its event.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.view.MotionEvent;

public interface OnLetterTouchListener {

    public void onLetterTouch(String letter, MotionEvent event);
}
