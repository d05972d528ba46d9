package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginActivity$28 implements View.OnClickListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$28(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Only logs a click event.
        StatisticsTools.setClickEvent("1140117");
    }
}
