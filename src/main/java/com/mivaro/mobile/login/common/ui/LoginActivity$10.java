package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.R;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Third-party login buttons are told apart by their tag, a string resource id.
 */
class LoginActivity$10 implements View.OnClickListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$10(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onClick(final View view) {
        // The tag must be an Integer; a null tag throws on unboxing, and any other type throws
        // ClassCastException.
        int tag = (Integer) view.getTag();
        if (tag == R.string.union_logon_wechat) {
            this.this$0.loginWithWechat();
        } else if (tag == R.string.union_logon_qq) {
            this.this$0.loginWithQq();
        } else if (tag == R.string.union_logon_yfb) {
            this.this$0.openYfbLogin();
            StatisticsTools.setClickEvent("1140113");
        } else if (tag == R.string.union_logon_zfb) {
            StatisticsTools.setClickEvent("1140116");
            this.this$0.fetchLoginConfig();
        }
    }
}
