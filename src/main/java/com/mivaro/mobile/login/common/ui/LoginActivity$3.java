package com.mivaro.mobile.login.common.ui;

import android.text.Editable;
import android.text.TextUtils;

import com.mivaro.mobile.login.custom.view.PicCodeWatcher;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginActivity$3 implements PicCodeWatcher {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$3(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        // Logs only when focus arrives while offline.
        if (hasFocus && !ConnectionChecker.isConnected()) {
            StatisticsTools.setClickEvent("1040305");
        }
    }

    @Override
    public void onTextChanged(Editable s) {
        // Only records that some text is present; the content is not checked here.
        this.this$0.phoneSlideVerified = !TextUtils.isEmpty(s.toString());
        this.this$0.updateLoginButtonState();
    }
}
