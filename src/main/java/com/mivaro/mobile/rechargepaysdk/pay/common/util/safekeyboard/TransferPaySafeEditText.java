/*
 * An EditText that shows a TransferPayNewSafeKeyboard when tapped, and hides it on focus loss or
 * the back key, while keeping the system input method hidden. registerListeners installs the view
 * itself as its own focus, touch and key listener. An outside focus listener is stored and called
 * after the view's own handling. The keyboard and keyboardListener fields are package-private and
 * set from outside; while keyboard is null, taps only move the cursor and hide system input. Focus
 * loss posts a hide message, and regaining focus cancels it.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.rechargepaysdk.pay.common.util.LogUtil2;

public class TransferPaySafeEditText extends EditText implements View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener {
    TransferPayNewSafeKeyboard keyboard;

    private OnFocusChangeListener focusListener;

    OnSafeKeyboardStateListener keyboardListener;
    private Context context;

    public TransferPaySafeEditText(Context context) {
        super(context);
        registerListeners();
        this.context = context;
    }

    public TransferPaySafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
        this.context = context;
    }

    public TransferPaySafeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListeners();
        this.context = context;
    }
    /**
     * 隐藏软键盘
     * */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏系统键盘
    }

    /**
     * Message 1 hides the keyboard if it is still visible and notifies keyboardListener; message 2
     * hides the system input.
     */
    private Handler handler = new KeyboardHideHandler(this);

    /**
     * 输入框变动监听
     * */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtil2.Logger.log("paySafeEditText",
                "onFocusChange +hasFocus" + v.getId() + hasFocus);
        if(keyboard != null) {
            // On focus gain the pending hide is cancelled and hidePending is cleared; on focus
            // loss the hide is posted and hidePending is set.
            if (hasFocus) {
                handler.removeMessages(1);
                keyboard.hidePending = false;
            }else {
                handler.sendEmptyMessage(1);
                keyboard.hidePending = true;
            }
        }

        if(focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The back key is consumed only while the keyboard is visible; otherwise returning false
        // lets normal back handling run.
        if( keyboard != null && keyCode == KeyEvent.KEYCODE_BACK && keyboard.visible ) {
            keyboard.hide();
            if(keyboardListener != null) {
                keyboardListener.onHide();
            }

            return true;
        }

        return false;
    }

    /**
     * 监听touch事件，供父类监听使用
     * */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false makes the framework also call onTouchEvent for the same event, so each
        // touch passes through it twice.
        onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil2.Logger.log("paySafeEditText", "editTextPhoneNo onTouchEvent");

        // The base EditText handles the touch while the view is disabled and not focusable; all
        // three flags are restored afterwards.
        setEnabled(false);
        setFocusable(false);
        setFocusableInTouchMode(false);

        boolean res = super.onTouchEvent(event);

        setEnabled(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // The keyboard is shown only on ACTION_UP, and only when it is neither on screen nor
        // marked visible.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            if(keyboard != null && !keyboard.isShown() && !keyboard.visible) {
                keyboard.show();
                LogUtil2.Logger.log("SafeEditText", "editTextPhoneNo mSafeKeyboard.showKeyboard()");

                if(keyboardListener != null) {
                    keyboardListener.onShow();
                }
            }
        }

        // On every event the cursor moves to the end, focus is requested and the system keyboard
        // is hidden again.
        setSelection(getText().length());
        requestFocus();
        hideSoftInput();
        return res;
    }



    /**
     * 重写setOnFocusChangeListener，供外部捕获事件
     * */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // This does not call super, so the view's registered focus listener stays this object.
        this.focusListener = l;
    }

    /**
     * 注册监听
     */
    private void registerListeners() {
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        super.setOnKeyListener(this);
    }

    private static class KeyboardHideHandler extends Handler {
        final TransferPaySafeEditText safeEditText;

        KeyboardHideHandler(TransferPaySafeEditText safeEditText) {
            super();
            this.safeEditText = safeEditText;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            if ((safeEditText.keyboard != null) && (1 == msg.what) && (safeEditText.keyboard.visible)) {
                safeEditText.keyboard.hide();

                if (safeEditText.keyboardListener != null) {
                    safeEditText.keyboardListener.onHide();
                }
            } else if (2 == msg.what) {
                safeEditText.hideSoftInput();
            }
        }

    }
}
