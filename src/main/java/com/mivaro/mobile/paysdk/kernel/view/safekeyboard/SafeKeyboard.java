package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Input rules of a field that takes secret numbers, by keyboard type as PayNewSafeKeyboard
 * numbers its styles: 1 an ID number (digits and X), 2 an amount (digits and a point), 3, 4 and 6
 * digits only; any other type leaves the field's own input type. The text cannot be copied.
 */
public class SafeKeyboard {

    private final Activity activity;
    private final EditText editText;

    public SafeKeyboard(Activity activity) {
        this(activity, null, 0);
    }

    public SafeKeyboard(Activity activity, EditText editText, int keyboardType) {
        this.activity = activity;
        this.editText = editText;
        if (editText == null) {
            return;
        }
        switch (keyboardType) {
            case 1:
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 3:
            case 4:
            case 6:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
    }

    /**
     * Closes the keyboard typing into the field.
     */
    public void hideKeyboard() {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else if (activity.getWindow() != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void hide() {
        hideKeyboard();
    }
}
