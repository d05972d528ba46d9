package com.mivaro.mobile.login.common.ui;

import android.text.Editable;
import android.text.TextUtils;

import com.mivaro.mobile.login.custom.view.PicCodeInputListener;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginActivity$33 implements PicCodeInputListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$33(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus && !ConnectionChecker.isConnected()) {
            StatisticsTools.setClickEvent("1140103");
        }
    }

    @Override
    public void onTextChanged(Editable s) {
        // Only records that the picture code is non-empty, not that it is correct.
        this.this$0.accountSlideVerified = !TextUtils.isEmpty(s.toString());
        this.this$0.updateLoginButtonState();
    }
}
