/*
 * Package-private holder of widget references for a CustomAccountView; owner is fixed at
 * construction, and every other field starts null until package code assigns it.
 */
package com.mivaro.mobile.login.custom.view;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.DelImgView;

class AccountViewHolder {
    final CustomAccountView owner;
    TextView label;
    LinearLayout layout;
    ImageView icon;
    AutoCompleteTextView accountInput;
    EditText passwordInput;
    DelImgView clearButton;

    AccountViewHolder(CustomAccountView owner) {
        this.owner = owner;
    }
}
