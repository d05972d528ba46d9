package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import android.app.Activity;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow;

/**
 * The safe keyboard bound to one field, with a listener for its closing.
 */
public class SecurityKeyboard extends NewSafeKeyboardPopWindow {

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener dismissListener;

    public SecurityKeyboard(Activity activity, EditText editText, int type) {
        super(activity, editText, type);
    }

    public void hideKeyboard() {
        dismiss();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    protected void onKeyboardDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
