package com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * An input field typed with the SDK's own TransferPayNewSafeKeyboard instead of the system one:
 * a tap shows the bound keyboard, losing focus or back hides it, and the page hears of it through
 * the KeyboardMoveListener (to make room for it, or take it back).
 */
public class TransferPaySafeEditText extends EditText implements View.OnFocusChangeListener, View.OnKeyListener {

    private TransferPayNewSafeKeyboard keyboard;
    private KeyboardMoveListener keyboardCallback;
    private OnFocusChangeListener focusListener;

    public TransferPaySafeEditText(Context context) {
        super(context);
    }

    public TransferPaySafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransferPaySafeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The keyboard that types into this field. */
    public void bindKeyboard(TransferPayNewSafeKeyboard keyboard) {
        this.keyboard = keyboard;
        keyboard.bindEditText(this);
    }

    public void setKeyboardCallback(KeyboardMoveListener callback) {
        this.keyboardCallback = callback;
    }

    /**
     * Takes the field's focus, key and touch handling over from the system keyboard; call once the
     * keyboard is bound.
     */
    public void initInput() {
        setShowSoftInputOnFocus(false);
        setLongClickable(false);
        super.setOnFocusChangeListener(this);
        setOnKeyListener(this);
        hideSystemKeyboard();
    }

    /** Empties the field and puts the keyboard away. */
    public void resetInput() {
        setText("");
        hideKeyboard();
    }

    public void hideSystemKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        if (keyboard != null && !keyboard.isShowing) {
            keyboard.show();
            if (keyboardCallback != null) {
                keyboardCallback.onMoveUp();
            }
        }
    }

    private void hideKeyboard() {
        if (keyboard != null && keyboard.isShowing) {
            keyboard.hide();
            if (keyboardCallback != null) {
                keyboardCallback.onMoveDown();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            showKeyboard();
        } else {
            hideKeyboard();
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back closes a visible safe keyboard and is consumed; other keys pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboard != null && keyboard.isShowing) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                hideKeyboard();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            setSelection(getText().length());
            hideSystemKeyboard();
            showKeyboard();
        }
        return handled;
    }

    /** The field took (or lost) focus for the page: the keyboard follows. */
    public void setFocusState(boolean hasFocus) {
        onFocusChange(this, hasFocus);
    }

    /** The page's own focus listener runs after the keyboard's handling. */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.focusListener = l;
    }
}
