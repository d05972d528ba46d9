package com.mivaro.mobile.login.common.ui;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginPhoneLinkClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPhoneLinkClickListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsTools.setClickEvent("1140119");
        // Acts only when loginTabSwitch is exactly "1"; LoginPhoneTabClickListener does the same without
        // this check.
        if ("1".equals(activity.loginTabSwitch)) {
            LoginActivity.switchLoginTab(activity, false);
            // The account name is copied into the phone field only if it is non-empty, passes
            // isValidInput and the field exists.
            if (!TextUtils.isEmpty(activity.accountName) && LoginActivity.isValidInput(activity, activity.accountName) && activity.phoneAccountView != null) {
                activity.phoneAccountView.setAccount(activity.accountName);
            }
        }
    }
}
