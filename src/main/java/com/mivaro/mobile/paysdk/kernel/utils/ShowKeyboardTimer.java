/*
 * A CountDownTimer whose onFinish asks inputMethodManager to show the soft keyboard for inputView.
 * The protected no-argument constructor passes zero duration and zero interval.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.os.CountDownTimer;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ShowKeyboardTimer extends CountDownTimer {

    private InputMethodManager inputMethodManager;
    private EditText inputView;

    @Override
    public void onFinish() {
        // Flag 0 requests the keyboard without any extra show flags.
        inputMethodManager.showSoftInput(inputView, 0);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    /**
     * protected修饰空参构造函数
     */
    protected ShowKeyboardTimer() {
        super(0, 0);
    }
}
