package com.mivaro.mobile.paysdk.view;

import android.view.MotionEvent;

/**
 * Told by LettersListView which index letter the finger is on; an empty letter means the finger
 * left the index.
 */
public interface OnLetterTouchListener {

    void onLetterTouched(String letter, MotionEvent event);
}
