package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.view.View;

/**
 * A tap on the field puts the cursor after the nickname.
 */
class NickNameEditClickListener implements View.OnClickListener {

    private final ModifyNickNameActivity mActivity;

    NickNameEditClickListener(ModifyNickNameActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.nickNameInput.setSelection(mActivity.nickNameInput.getText().length());
    }
}
