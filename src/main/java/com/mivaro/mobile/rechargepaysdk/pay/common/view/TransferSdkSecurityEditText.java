/*
 * Extends TransferPaySafeEditText, wrapping each input connection its parent creates in a
 * SafeInputConnection, and keeps a PasswordDeleteListener that its owner sets.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard.TransferPaySafeEditText;

/**
 * 安全键盘的扩展类
 */
public class TransferSdkSecurityEditText extends TransferPaySafeEditText {

    public TransferSdkSecurityEditText(Context context) {
        super(context);
    }

    public TransferSdkSecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransferSdkSecurityEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    PasswordDeleteListener deleteListener;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection superInputConnection = super.onCreateInputConnection(outAttrs);
        // super runs first with outAttrs, then its connection goes into the wrapper along with
        // this view and true.
        return new SafeInputConnection(this, superInputConnection, true);
    }

    public void setOnDeleteListener(PasswordDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
