/*
 * Routes a tap on a union login button to the matching activity method, chosen by the view's tag,
 * which holds a string resource id.
 */
package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.R;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginUnionButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginUnionButtonClickListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The tag must be an Integer, and a missing tag makes the unboxing throw
        // NullPointerException. A tag that matches none of the four ids does nothing.
        int tag = (Integer) view.getTag();
        if (tag == R.string.union_logon_wechat) {
            activity.loginWithWechat();
        } else if (tag == R.string.union_logon_qq) {
            activity.loginWithQq();
        } else if (tag == R.string.union_logon_yfb) {
            // This branch logs its event after openYfbLogin, while the zfb branch logs before
            // fetchLoginConfig.
            activity.openYfbLogin();
            StatisticsTools.setClickEvent("1140113");
        } else if (tag == R.string.union_logon_zfb) {
            StatisticsTools.setClickEvent("1140116");
            activity.fetchLoginConfig();
        }
    }
}
