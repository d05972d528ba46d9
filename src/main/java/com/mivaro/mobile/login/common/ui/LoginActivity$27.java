package com.mivaro.mobile.login.common.ui;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginActivity$27 implements View.OnClickListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$27(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        StatisticsTools.setClickEvent("1140119");
        // Acts only when loginTabSwitch is exactly "1"; LoginActivity$29 does the same without
        // this check.
        if ("1".equals(this.this$0.loginTabSwitch)) {
            LoginActivity.access$8600(this.this$0, false);
            // The account name is copied into the phone field only if it is non-empty, passes
            // isValidInput and the field exists.
            if (!TextUtils.isEmpty(this.this$0.accountName) && LoginActivity.isValidInput(this.this$0, this.this$0.accountName) && this.this$0.phoneAccountView != null) {
                this.this$0.phoneAccountView.setAccount(this.this$0.accountName);
            }
        }
    }
}
