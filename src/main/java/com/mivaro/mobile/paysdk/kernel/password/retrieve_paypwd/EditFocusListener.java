/*
 * Focus handler for the SMS page's ID field: it hides the SafeKeyboard when the field loses focus,
 * and shows the clear icon only while the field is focused and holds text.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;

class EditFocusListener implements View.OnFocusChangeListener {
    final SmsVerifyFragment owner;
    final SafeKeyboard keyboard;
    final EditText editText;
    final View clearIcon;

    EditFocusListener(SmsVerifyFragment f,
                              SafeKeyboard safeKeyboard, EditText editText1,
                              View deleteIcon) {
        owner = f;
        keyboard = safeKeyboard;
        editText = editText1;
        clearIcon = deleteIcon;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The custom keyboard is hidden as soon as the view no longer has focus.
        if (!v.hasFocus()) {
            keyboard.hideKeyboard();
        }
        if (hasFocus) {
            // With focus, an empty field still hides the icon because there is nothing to clear;
            // without focus the icon is always hidden.
            if (!TextUtils.isEmpty(editText.getText().toString())) {

                clearIcon.setVisibility(View.VISIBLE);
            } else {
                clearIcon.setVisibility(View.GONE);
            }
        } else {
            clearIcon.setVisibility(View.GONE);
        }
    }
}
