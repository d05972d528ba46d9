/*
 * Wraps the input connection of a SdkSecurityEditText so that delete presses go to the edit text's
 * listener, when it has one, instead of editing text. Presses are caught whether they arrive as
 * key events or as a one-character deletion.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 密码输入界面的删除键处理类
 * 
 *
 */
class DeleteKeyInputConnection extends InputConnectionWrapper {

    /**
     * Its listener is read on every event, so a listener set or cleared later takes effect at
     * once.
     */
    final SdkSecurityEditText editText;

    public DeleteKeyInputConnection(SdkSecurityEditText editText, InputConnection target, boolean mutable) {
        super(target, mutable);
        this.editText = editText;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {

        // Only the down event is consumed; the matching up event passes through to the wrapped
        // connection.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DEL)
                && (editText.listener != null)) {
            editText.listener.onAction();
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {

        // Some soft keyboards report backspace this way rather than as a key event; turning it
        // into a down and up pair routes it through sendKeyEvent. The up event is sent only if the
        // down event returned true.
        if ((beforeLength == 1) && (afterLength == 0)) {
            boolean flag = (sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))) && (sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)));
            return flag;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
