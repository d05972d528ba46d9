/*
 * Keeps FindPwdByCardFragment's stored card number in step with its input field, and enables the
 * next button only when that number has a plausible length.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.text.Editable;
import android.text.TextWatcher;

class CardNoWatcher implements TextWatcher {
    final FindPwdByCardFragment owner;

    CardNoWatcher(FindPwdByCardFragment f) {
        owner = f;
    }

    @Override
    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void afterTextChanged(Editable edt) {
        // All spaces are stripped, so the length check counts only the characters typed; the
        // stripped value is also stored on the fragment for later use.
        owner.cardNo = owner.cardNoEdit.getText().toString().trim()
                .replaceAll(" ", "");

        // Accepts 14 to 23 characters: "6222 0200 1234 5678" strips to 16 and enables the button,
        // while 13 characters disable it.
        if (owner.cardNo != null && owner.cardNo.length() > 13
                && owner.cardNo.length() < 24) {
            owner.nextButton.setEnabled(true);
        } else {
            owner.nextButton.setEnabled(false);
        }
    }
}
