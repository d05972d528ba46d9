package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.LoginNavigator;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginActivity$12 implements View.OnClickListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$12(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Which click event is logged depends on the active tab; both paths open the same page.
        if (this.this$0.accountTabActive) {
            StatisticsTools.setClickEvent("1140120");
        } else {
            StatisticsTools.setClickEvent("1040312");
        }
        new LoginNavigator(this.this$0).openBackgroundPage("http://survey.example/express/d29va1Nr");
    }
}
