/*
 * Enables the submit button based on the new password's length, and caps the field at 20
 * characters.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.text.Editable;
import android.text.TextWatcher;

class PayPwdWatcher implements TextWatcher {
    final NewPayPwdFragment owner;

    PayPwdWatcher(NewPayPwdFragment f) {
        owner = f;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Six or more characters enable the button; five or fewer disable it.
        if (owner.pwdEdit.length() >= 6) {
            owner.nextButton.setEnabled(true);
        } else {
            owner.nextButton.setEnabled(false);
        }
        if (owner.pwdEdit.length() > 20) {
            // setText runs this watcher again, and that second pass sees exactly 20 characters, so
            // it stops there. A 21-character entry keeps its first 20 and the button stays
            // enabled.
            owner.pwdEdit.setText(owner.pwdEdit.getText().subSequence(0, 20));
        }
    }
}
