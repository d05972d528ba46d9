package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.common.dao.LoginHistoryDao;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Deletes all stored accounts, not only the one shown, then empties both fields.
 */
class LoginAccountHistoryClearListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginAccountHistoryClearListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginHistoryDao loginHistoryDao = new LoginHistoryDao(activity.dbHelper);
        loginHistoryDao.deleteAllHistoryUser();
        activity.accountPopup.dismiss();
        activity.accountView.setChooseAccountVisibility(8);
        activity.accountView.setAccount("");
        activity.passwordView.setPassword("");
        StatisticsTools.setClickEvent("1140112");
    }
}
