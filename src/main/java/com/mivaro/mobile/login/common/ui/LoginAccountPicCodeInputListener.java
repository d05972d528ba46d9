/*
 * Reports the account tab's picture-code field to LoginActivity. Any non-empty text sets
 * accountSlideVerified and the login button is re-evaluated, and gaining focus while offline logs
 * a click event.
 */
package com.mivaro.mobile.login.common.ui;

import android.text.Editable;
import android.text.TextUtils;

import com.mivaro.mobile.login.custom.view.PicCodeInputListener;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginAccountPicCodeInputListener implements PicCodeInputListener {
    final LoginActivity activity;

    LoginAccountPicCodeInputListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus && !ConnectionChecker.isConnected()) {
            StatisticsTools.setClickEvent("1140103");
        }
    }

    @Override
    public void onTextChanged(Editable s) {
        // Only emptiness is checked, so a single character already counts as filled.
        activity.accountSlideVerified = !TextUtils.isEmpty(s.toString());
        activity.updateLoginButtonState();
    }
}
