package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Same call as LoginPhoneLinkClickListener and LoginPhoneTabClickListener, but with true instead of false.
 */
class LoginAccountTabClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginAccountTabClickListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsTools.setClickEvent("1040306");
        LoginActivity.switchLoginTab(activity, true);
    }
}
