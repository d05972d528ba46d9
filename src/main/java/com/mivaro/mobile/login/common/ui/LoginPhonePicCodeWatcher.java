/*
 * Phone-tab counterpart of LoginAccountPicCodeInputListener. Non-empty picture-code text sets
 * phoneSlideVerified and re-evaluates the login button, and gaining focus while offline logs its
 * own click event.
 */
package com.mivaro.mobile.login.common.ui;

import android.text.Editable;
import android.text.TextUtils;

import com.mivaro.mobile.login.custom.view.PicCodeWatcher;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginPhonePicCodeWatcher implements PicCodeWatcher {
    final LoginActivity activity;

    LoginPhonePicCodeWatcher(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus && !ConnectionChecker.isConnected()) {
            StatisticsTools.setClickEvent("1040305");
        }
    }

    @Override
    public void onTextChanged(Editable s) {
        // Any non-empty text counts, and neither length nor content is checked.
        activity.phoneSlideVerified = !TextUtils.isEmpty(s.toString());
        activity.updateLoginButtonState();
    }
}
