/*
 * Holds the five widgets that CustomPicVerifyCodeView.initViews looks up by id, plus its fixed
 * owner; the widget fields stay null until then.
 */
package com.mivaro.mobile.login.custom.view;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.DelImgView;

class PicVerifyViewHolder {
    final CustomPicVerifyCodeView owner;
    TextView label;
    EditText inputView;
    ImageView verifiedImage;
    ImageView refreshImage;
    DelImgView clearButton;

    PicVerifyViewHolder(CustomPicVerifyCodeView owner) {
        this.owner = owner;
    }
}
