package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Same call as LoginActivity$27 and LoginActivity$29, but with true instead of false.
 */
class LoginActivity$23 implements View.OnClickListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$23(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        StatisticsTools.setClickEvent("1040306");
        LoginActivity.access$8600(this.this$0, true);
    }
}
