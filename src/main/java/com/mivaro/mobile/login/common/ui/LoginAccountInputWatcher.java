/*
 * Passes events from the account field on the account tab to LoginActivity, writing its shared
 * fields and calling its methods. Gaining focus refreshes suggestions and losing it runs
 * checkAccountInput. Each text edit stores accountName, sets accountNameFilled and updates the
 * login button. onVerify and onClear drive the account history popup, and focus gained while
 * offline is logged as a click event.
 */
package com.mivaro.mobile.login.common.ui;

import android.text.Editable;
import android.text.TextUtils;

import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.custom.view.InputWatcher;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginAccountInputWatcher implements InputWatcher {
    final LoginActivity activity;

    LoginAccountInputWatcher(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (!ConnectionChecker.isConnected()) {
                StatisticsTools.setClickEvent("1140101");
            }
            activity.updateAccountSuggestions();
            return;
        }
        activity.checkAccountInput();
    }

    @Override
    public void onRefresh() {
        activity.accountDropdownEnabled = true;
    }

    @Override
    public void onVerify() {
        // accountAutoFill is a one-shot flag. The first verify after it is set shows the popup
        // fresh and clears the flag, and later calls only refresh the popup.
        if (activity.accountAutoFill) {
            activity.showAccountPopup(activity.accountHistoryList, activity.getScreenWidth2(), -2, activity.accountView.getChooseAccountIcon());
            activity.accountAutoFill = false;
            return;
        }
        LoginActivity.refreshAccountPopup(activity, activity.accountHistoryList);
    }

    @Override
    public void onClear() {
        // The popup opens below the account field, with the arrow turned up, only when it is not
        // already showing; the event is logged either way.
        if (!activity.accountPopup.isShowing()) {
            activity.accountView.getChooseAccountIcon().setImageResource(R.drawable.login_triangle_up_bg);
            activity.accountPopup.showAsDropDown(activity.findViewById(R.id.login_account));
        }
        StatisticsTools.setClickEvent("1140111");
    }

    @Override
    public void onTextChanged(Editable s) {
        activity.accountName = activity.accountView.getAccount();
        activity.accountNameFilled = !TextUtils.isEmpty(s.toString());
        activity.updateLoginButtonState();
        // Edits made while the field lacks focus do not refresh suggestions.
        if (activity.accountView.isAccountFocused()) {
            activity.updateAccountSuggestions();
        }
    }
}
