/*
 * Package-private holder of a CustomPasswordView's label, input, clear button and switch button;
 * the owner is final, and the widgets start null.
 */
package com.mivaro.mobile.login.custom.view;

import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.login.custom.SwitchButtonView;
import com.mivaro.service.ebuy.view.DelImgView;

class PasswordViewHolder {
    final CustomPasswordView owner;
    TextView label;
    EditText input;
    DelImgView clearButton;
    SwitchButtonView switchButton;

    PasswordViewHolder(CustomPasswordView owner) {
        this.owner = owner;
    }
}
