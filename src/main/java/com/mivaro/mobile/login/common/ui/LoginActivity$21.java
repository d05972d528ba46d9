package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.common.dao.LoginPhoneHistoryDao;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Deletes all stored phone numbers, not only the one shown. It logs the same click event as the
 * account version, LoginActivity$18.
 */
class LoginActivity$21 implements View.OnClickListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$21(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        LoginPhoneHistoryDao loginHistoryDao = new LoginPhoneHistoryDao(this.this$0.dbHelper);
        loginHistoryDao.deleteAllHistoryUser();
        this.this$0.phonePopup.dismiss();
        this.this$0.phoneAccountView.setChooseAccountVisibility(8);
        this.this$0.phoneAccountView.setAccount("");
        this.this$0.phoneVerifyCode.setCode("");
        StatisticsTools.setClickEvent("1140112");
    }
}
