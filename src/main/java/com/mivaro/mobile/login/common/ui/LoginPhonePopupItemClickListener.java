package com.mivaro.mobile.login.common.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a stored phone number fills it in and clears the verify code typed for the previous
 * number.
 */
class LoginPhonePopupItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity activity;

    LoginPhonePopupItemClickListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        activity.phoneAccountView.setAccount(activity.phonePopupItems.get(position));
        activity.phoneAccountView.getAccountView().clearFocus();
        activity.phoneVerifyCode.setCode("");
        activity.phoneVerifyCode.reset();
        activity.phonePopup.dismiss();
        activity.checkAccountInput();
    }
}
