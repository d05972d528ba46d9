/*
 * Base activity that hides the soft keyboard when a touch starts outside the focused EditText.
 * dispatchTouchEvent checks each press, isTouchOutsideEditText compares it with that view's window
 * bounds, and hideKeyboard2 hides the keyboard through the input method service.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.msd.SuningActivity;

/**
 * 描述：界面上面有EditText类型的View时作为父类，
 * 点击EditText之外的区域时隐藏软键盘
 */

public abstract class EditTextActivity extends SuningActivity {
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a gesture is checked, and the event always goes on to super, so the
        // touched view still receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard2(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }


    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isOutsideEditText =false;
        // Returns false when nothing has focus or the focused view is not an EditText, so the
        // keyboard is left alone.
        if(v!=null && v instanceof EditText){

            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                isOutsideEditText =false;
            } else {
                isOutsideEditText = true;
            }
        }
        return isOutsideEditText;
    }

    private void hideKeyboard2(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
