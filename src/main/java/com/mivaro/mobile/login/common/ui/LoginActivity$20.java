package com.mivaro.mobile.login.common.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a stored phone number fills it in and clears the verify code typed for the previous
 * number.
 */
class LoginActivity$20 implements AdapterView.OnItemClickListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$20(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        this.this$0.phoneAccountView.setAccount(this.this$0.phonePopupItems.get(position));
        this.this$0.phoneAccountView.getAccountView().clearFocus();
        this.this$0.phoneVerifyCode.setCode("");
        this.this$0.phoneVerifyCode.reset();
        this.this$0.phonePopup.dismiss();
        this.this$0.checkAccountInput();
    }
}
