package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.view.View;

/**
 * Coming into the field puts the cursor after the nickname.
 */
class NickNameFocusListener implements View.OnFocusChangeListener {

    private final ModifyNickNameActivity mActivity;

    NickNameFocusListener(ModifyNickNameActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mActivity.nickNameInput.setSelection(mActivity.nickNameInput.getText().length());
        }
    }
}
