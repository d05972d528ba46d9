package com.mivaro.mobile.paysdk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.paysdk.kernel.view.ResultCallback;

/**
 * The six-digit phone password field of the cashier: the kernel's widget, told about a
 * completed password through OnPasswordCompleteListener.
 */
public class SecurityPasswordEditText extends com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText {

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPasswordCompleteListener(final OnPasswordCompleteListener listener) {
        setListener(new ResultCallback() {
            @Override
            public void onResult(String password) {
                listener.onPasswordComplete(password);
            }
        });
    }

    /**
     * Empties the password whatever its length, and the field.
     */
    public void clearPassword() {
        for (int i = 0; i < 6; i++) {
            deleteLastDigit();
        }
        getEditText().setText("");
    }
}
