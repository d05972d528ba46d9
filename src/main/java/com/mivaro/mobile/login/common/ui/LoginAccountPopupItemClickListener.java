package com.mivaro.mobile.login.common.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a stored account fills it in and clears the password.
 */
class LoginAccountPopupItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity activity;

    LoginAccountPopupItemClickListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        activity.accountView.setAccount(activity.accountPopupItems.get(position));
        activity.accountView.getAccountView().clearFocus();
        // The password is cleared and reset so no text typed for the previous account is left.
        activity.passwordView.setPassword("");
        activity.passwordView.reset();
        activity.accountPopup.dismiss();
        // Runs after the popup is dismissed and the fields are updated, so the check sees the
        // chosen account.
        activity.checkAccountInput();
    }
}
