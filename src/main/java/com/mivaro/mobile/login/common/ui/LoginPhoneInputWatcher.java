/*
 * Phone-tab counterpart of LoginAccountInputWatcher, working on LoginActivity's phoneNumber,
 * phoneNumberFilled, phonePopup and phoneHistoryList. Each text edit stores the number and runs
 * checkAccountInput when isValidInput accepts it. It then updates the filled flag and the login
 * button, and refreshes suggestions while the field is focused. onVerify and onClear drive the
 * phone history popup the same way the account watcher drives its own.
 */
package com.mivaro.mobile.login.common.ui;

import android.text.Editable;
import android.text.TextUtils;

import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.custom.view.AccountInputWatcher;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginPhoneInputWatcher implements AccountInputWatcher {
    final LoginActivity activity;

    LoginPhoneInputWatcher(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (!ConnectionChecker.isConnected()) {
                StatisticsTools.setClickEvent("1040309");
            }
            // Focus gain refreshes suggestions; focus loss does nothing here, unlike the account
            // field in LoginAccountInputWatcher.
            activity.updatePhoneSuggestions();
        }
    }

    @Override
    public void onRefresh() {
        activity.phoneDropdownEnabled = true;
    }

    @Override
    public void onVerify() {
        // phoneAutoFill is one-shot. The first verify after it is set builds the popup at
        // getScreenWidth2() wide, and later calls only refresh it.
        if (activity.phoneAutoFill) {
            activity.showPhonePopup(activity.phoneHistoryList, activity.getScreenWidth2(),
                    -2, activity.phoneAccountView.getChooseAccountIcon());
            activity.phoneAutoFill = false;
            return;
        }
        LoginActivity.refreshPhonePopup(activity, activity.phoneHistoryList);
    }

    @Override
    public void onClear() {
        // The popup is anchored below the login_phone view and opened only if it is not already
        // showing.
        if (!activity.phonePopup.isShowing()) {
            activity.phoneAccountView.getChooseAccountIcon().setImageResource(R.drawable.login_triangle_up_bg);
            activity.phonePopup.showAsDropDown(activity.findViewById(R.id.login_phone));
        }
        // This logs the same event code as the account watcher's onClear.
        StatisticsTools.setClickEvent("1140111");
    }

    @Override
    public void onTextChanged(Editable s) {
        activity.phoneNumber = activity.phoneAccountView.getAccount();
        // The input check runs only for numbers that isValidInput accepts, so partial input skips
        // it.
        if (LoginActivity.isValidInput(activity, activity.phoneNumber)) {
            activity.checkAccountInput();
        }
        activity.phoneNumberFilled = !TextUtils.isEmpty(s.toString());
        activity.updateLoginButtonState();
        if (activity.phoneAccountView.isAccountFocused()) {
            activity.updatePhoneSuggestions();
        }
    }
}
