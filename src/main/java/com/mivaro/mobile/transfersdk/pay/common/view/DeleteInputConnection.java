/*
 * Wraps a security edit text's input connection so that backspace reaches the text's delete
 * listener instead of the editor, whether it arrives as a key event or as a one-character text
 * deletion.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 输入连接，用来实现监听删除
 * 
 */
class DeleteInputConnection extends InputConnectionWrapper {

    final TransferSdkSecurityEditText editText;

    public DeleteInputConnection(TransferSdkSecurityEditText targetView,
            InputConnection target, boolean mutable) {
        super(target, mutable);
        editText = targetView;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // A DEL press is consumed once a listener exists, so the wrapped connection never edits
        // text for it; key releases and other keys pass through.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getKeyCode() == KeyEvent.KEYCODE_DEL)) {
            if (editText.deleteListener != null) {
                editText.deleteListener.onDelete();
                return true;
            }
        }

        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // A single backspace from a soft keyboard becomes a DEL press and release through
        // sendKeyEvent; the release is sent only if the press returned true.
        if (beforeLength == 1 && afterLength == 0) {
            return sendKeyEvent(
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_DEL));
        }

        return super.deleteSurroundingText(beforeLength, afterLength);
    }

}
