package com.mivaro.mobile.login.common.ui;

import android.text.Editable;
import android.text.TextUtils;

import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.custom.view.AccountInputWatcher;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Watcher for the phone number field.
 */
class LoginActivity$2 implements AccountInputWatcher {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$2(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (!ConnectionChecker.isConnected()) {
                StatisticsTools.setClickEvent("1040309");
            }
            // Focus gain refreshes suggestions; focus loss does nothing here, unlike the account
            // field in LoginActivity$31.
            this.this$0.updatePhoneSuggestions();
        }
    }

    @Override
    public void onRefresh() {
        this.this$0.phoneDropdownEnabled = true;
    }

    @Override
    public void onVerify() {
        // The first verify after phoneAutoFill is set opens the popup once and clears the flag;
        // later calls only refresh its contents.
        if (this.this$0.phoneAutoFill) {
            this.this$0.showPhonePopup(this.this$0.phoneHistoryList, this.this$0.getScreenWidth2(),
                    -2, this.this$0.phoneAccountView.getChooseAccountIcon());
            this.this$0.phoneAutoFill = false;
            return;
        }
        LoginActivity.refreshPhonePopup(this.this$0, this.this$0.phoneHistoryList);
    }

    @Override
    public void onClear() {
        // Only opens the popup when it is hidden; the click event is logged either way.
        if (!this.this$0.phonePopup.isShowing()) {
            this.this$0.phoneAccountView.getChooseAccountIcon().setImageResource(R.drawable.login_triangle_up_bg);
            this.this$0.phonePopup.showAsDropDown(this.this$0.findViewById(R.id.login_phone));
        }
        StatisticsTools.setClickEvent("1140111");
    }

    @Override
    public void onTextChanged(Editable s) {
        this.this$0.phoneNumber = this.this$0.phoneAccountView.getAccount();
        // The account check runs only when the number passes isValidInput.
        if (LoginActivity.isValidInput(this.this$0, this.this$0.phoneNumber)) {
            this.this$0.checkAccountInput();
        }
        // The flag must be set before updateLoginButtonState, which reads it.
        this.this$0.phoneNumberFilled = !TextUtils.isEmpty(s.toString());
        this.this$0.updateLoginButtonState();
        if (this.this$0.phoneAccountView.isAccountFocused()) {
            this.this$0.updatePhoneSuggestions();
        }
    }
}
