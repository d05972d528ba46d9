package com.mivaro.mobile.login.common.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a stored account fills it in and clears the password.
 */
class LoginActivity$17 implements AdapterView.OnItemClickListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$17(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        this.this$0.accountView.setAccount(this.this$0.accountPopupItems.get(position));
        this.this$0.accountView.getAccountView().clearFocus();
        // The password is cleared and reset so no text typed for the previous account is left.
        this.this$0.passwordView.setPassword("");
        this.this$0.passwordView.reset();
        this.this$0.accountPopup.dismiss();
        // Runs after the popup is dismissed and the fields are updated, so the check sees the
        // chosen account.
        this.this$0.checkAccountInput();
    }
}
