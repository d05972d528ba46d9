package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import android.app.Activity;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow;

/**
 * The safe keyboard bound to one field, told apart by its show / hide calls.
 */
public class SafeKeyboard extends NewSafeKeyboardPopWindow {

    public interface OnKeyboardHideListener {
        void onHide();
    }

    private OnKeyboardHideListener hideListener;

    public SafeKeyboard(Activity activity, EditText editText, int type) {
        super(activity, editText, type);
    }

    public void hide() {
        dismiss();
    }

    public void setOnKeyboardHideListener(OnKeyboardHideListener listener) {
        this.hideListener = listener;
    }

    @Override
    protected void onKeyboardDismissed() {
        if (hideListener != null) {
            hideListener.onHide();
        }
    }
}
