package com.mivaro.epa.ui.safekeyboard;

import android.app.Activity;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow;

/**
 * The wallet's safe keyboard bound to one field (types as NewSafeKeyboard: 1 ID card number, 2
 * amount, others digits).
 */
public class SafeKeyboard extends NewSafeKeyboardPopWindow {

    public SafeKeyboard(Activity activity, EditText editText, int type) {
        super(activity, editText, type);
    }

    /**
     * Opens the keyboard when the field already has the focus.
     */
    public void bind() {
        if (editText.hasFocus()) {
            show();
        }
    }

    public void hideKeyboard() {
        dismiss();
    }
}
