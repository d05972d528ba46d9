package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 输入连接，用来实现监听删除
 */
class SafeInputConnection extends InputConnectionWrapper {

    final TransferSdkSecurityEditText editText;

    SafeInputConnection(TransferSdkSecurityEditText targetView, InputConnection target, boolean mutable) {
        super(target, mutable);
        editText = targetView;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // The delete key-down goes to the listener, when there is one, and is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && editText.deleteListener != null) {
            editText.deleteListener.onDelete();
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // A single backspace becomes a delete down/up pair, so it reaches the same listener.
        if (beforeLength == 1 && afterLength == 0) {
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
