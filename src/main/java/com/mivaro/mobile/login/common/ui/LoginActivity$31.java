package com.mivaro.mobile.login.common.ui;

import android.text.Editable;
import android.text.TextUtils;

import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.custom.view.InputWatcher;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginActivity$31 implements InputWatcher {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$31(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        // Focus gain refreshes suggestions; focus loss validates the account.
        if (hasFocus) {
            if (!ConnectionChecker.isConnected()) {
                StatisticsTools.setClickEvent("1140101");
            }
            this.this$0.updateAccountSuggestions();
            return;
        }
        this.this$0.checkAccountInput();
    }

    @Override
    public void onRefresh() {
        this.this$0.accountDropdownEnabled = true;
    }

    @Override
    public void onVerify() {
        // The first verify after accountAutoFill is set opens the popup once and clears the flag;
        // later calls only refresh it.
        if (this.this$0.accountAutoFill) {
            this.this$0.showAccountPopup(this.this$0.accountHistoryList, this.this$0.getScreenWidth2(), -2, this.this$0.accountView.getChooseAccountIcon());
            this.this$0.accountAutoFill = false;
            return;
        }
        LoginActivity.refreshAccountPopup(this.this$0, this.this$0.accountHistoryList);
    }

    @Override
    public void onClear() {
        if (!this.this$0.accountPopup.isShowing()) {
            this.this$0.accountView.getChooseAccountIcon().setImageResource(R.drawable.login_triangle_up_bg);
            this.this$0.accountPopup.showAsDropDown(this.this$0.findViewById(R.id.login_account));
        }
        StatisticsTools.setClickEvent("1140111");
    }

    @Override
    public void onTextChanged(Editable s) {
        // accountName comes from the view while the filled flag comes from the edit, so both must
        // be set before the button state is updated.
        this.this$0.accountName = this.this$0.accountView.getAccount();
        this.this$0.accountNameFilled = !TextUtils.isEmpty(s.toString());
        this.this$0.updateLoginButtonState();
        if (this.this$0.accountView.isAccountFocused()) {
            this.this$0.updateAccountSuggestions();
        }
    }
}
