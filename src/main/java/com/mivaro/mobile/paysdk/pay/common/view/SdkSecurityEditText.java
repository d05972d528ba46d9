/*
 * Edit text built on PaySafeEditText that wraps its input connection so that backspace from a soft
 * keyboard reaches a delete listener. onCreateInputConnection returns a ZanyInputConnection around
 * the parent's connection. Its sendKeyEvent gives a DEL key-down to delKeyEventListener when one
 * is set. deleteSurroundingText turns a one-character backward delete into a DEL down and up pair,
 * so that delete takes the same path.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PaySafeEditText;

/**
 * 密码键盘
 * 增加了受否支持 安全键盘的改动操作
 * 解决SdkEditText使用安全键盘清空按钮无法删除的问题
 */

public class SdkSecurityEditText extends PaySafeEditText {
    OnDelKeyEventListener delKeyEventListener;

    public SdkSecurityEditText(Context cxt, AttributeSet attrs, int defStyle){
        super(cxt, attrs, defStyle);
    }
    public SdkSecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SdkSecurityEditText(Context cxt){
        super(cxt);
    }

    /**
     * An inner class, so each call reads the current delKeyEventListener; a listener set after the
     * connection was created still applies.
     */
    class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            boolean isDeleted = false;
            // Only the DEL key-down goes to the listener, and the matching key-up goes on to the
            // wrapped connection. With no listener set, DEL is passed on unchanged.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && null != delKeyEventListener) {
                // send DEL event
                delKeyEventListener.onDeleteClick();
                // Reported as handled; the wrapped connection never receives this key-down.
                isDeleted = true;
            } else {
                isDeleted = super.sendKeyEvent(event);
            }
            return isDeleted;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean deleteSurround = false;
            // Only (1, 0), one character before the cursor, becomes key events; for example (2, 0)
            // or (0, 1) go straight to the wrapped connection. Because of &&, the key-up is sent
            // only if the key-down returned true.
            if (beforeLength == 1 && afterLength == 0) {
                // backspace
                deleteSurround = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL));
            } else {
                deleteSurround = super
                        .deleteSurroundingText(beforeLength, afterLength);
            }
            return deleteSurround;
        }

    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // mutable true is passed on to InputConnectionWrapper, which allows its target to be
        // replaced later.
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs),
                true);
    }



    /**
     * 使用安全键盘点击删除按钮后的回调
     *
     * @param delKeyEventListener
     */
    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    /**
     * 删除监听回调接口
     */
    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }
}
