package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.common.dao.LoginPhoneHistoryDao;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Deletes all stored phone numbers, not only the one shown. It logs the same click event as the
 * account version, LoginAccountHistoryClearListener.
 */
class LoginPhoneHistoryClearListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPhoneHistoryClearListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginPhoneHistoryDao loginHistoryDao = new LoginPhoneHistoryDao(activity.dbHelper);
        loginHistoryDao.deleteAllHistoryUser();
        activity.phonePopup.dismiss();
        activity.phoneAccountView.setChooseAccountVisibility(8);
        activity.phoneAccountView.setAccount("");
        activity.phoneVerifyCode.setCode("");
        StatisticsTools.setClickEvent("1140112");
    }
}
