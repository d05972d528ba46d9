package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.common.dao.LoginHistoryDao;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Deletes all stored accounts, not only the one shown, then empties both fields.
 */
class LoginActivity$18 implements View.OnClickListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$18(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        LoginHistoryDao loginHistoryDao = new LoginHistoryDao(this.this$0.dbHelper);
        loginHistoryDao.deleteAllHistoryUser();
        this.this$0.accountPopup.dismiss();
        this.this$0.accountView.setChooseAccountVisibility(8);
        this.this$0.accountView.setAccount("");
        this.this$0.passwordView.setPassword("");
        StatisticsTools.setClickEvent("1140112");
    }
}
