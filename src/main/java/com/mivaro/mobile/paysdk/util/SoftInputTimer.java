/*
 * Prepares an EditText for typing as soon as the timer is built, then shows the soft keyboard only
 * when the countdown ends. The constructor focuses the field, sets its input type and sets the
 * window to keep the keyboard visible and resize, but start() must still be called for onFinish to
 * run.
 */
package com.mivaro.mobile.paysdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputTimer extends CountDownTimer {

    private EditText editText;
    private InputMethodManager inputMethodManager;
    Activity activity;

    public SoftInputTimer(long millisInFuture, long countDownInterval, EditText editText, int inputType, Activity context) {
        super(millisInFuture, countDownInterval);
        this.editText = editText;
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        this.editText.setInputType(inputType);
        this.activity = context;
        // Taken from the EditText's own context and kept for the later onFinish call.
        this.inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onFinish() {
        // Runs millisInFuture after start() rather than in the constructor, so the keyboard
        // request comes after the earlier focus change.
        inputMethodManager.showSoftInput(editText, 0);

    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

}
