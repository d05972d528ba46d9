/*
 * Package-private holder for a CustomPhoneVerifyCodeView's container, label, input, clear button
 * and reget button, all null until assigned; the owner is fixed.
 */
package com.mivaro.mobile.login.custom.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.service.ebuy.view.DelImgView;

class PhoneVerifyViewHolder {
    final CustomPhoneVerifyCodeView owner;
    View container;
    TextView label;
    EditText input;
    DelImgView clearButton;
    RegetCodeButton regetButton;

    PhoneVerifyViewHolder(CustomPhoneVerifyCodeView owner) {
        this.owner = owner;
    }
}
