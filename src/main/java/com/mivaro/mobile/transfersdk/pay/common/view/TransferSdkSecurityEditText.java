/*
 * Security-keyboard edit text whose input connection is wrapped in a DeleteInputConnection, so a
 * backspace arriving through the input method is handed to the registered OnDeleteListener rather
 * than editing the text.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.TransferPaySafeEditText;

/**
 * 
 * 安全键盘输入EditText.用于解决默认安全键盘监听不了删除键的问题
 */
public class TransferSdkSecurityEditText extends TransferPaySafeEditText {
    /**
     * Package-private so DeleteInputConnection can read it directly; while null, backspace edits
     * the text normally.
     */
    OnDeleteListener deleteListener;

    public TransferSdkSecurityEditText(Context context) {
        super(context);
    }

    public TransferSdkSecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransferSdkSecurityEditText(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        // Wraps whatever connection the parent creates; a new wrapper is built each time the input
        // method connects.
        return new DeleteInputConnection(this, super.onCreateInputConnection(
                outAttrs), true);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

}
