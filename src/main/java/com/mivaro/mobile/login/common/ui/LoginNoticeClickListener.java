/*
 * Click listener bound to one URL at construction. Each tap opens that same URL through the
 * activity's openWebUrl.
 */
package com.mivaro.mobile.login.common.ui;

import android.view.View;

class LoginNoticeClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final String url;

    LoginNoticeClickListener(final LoginActivity activity, final String val) {
		this.activity = activity;
		this.url = val;
    }

    @Override
    public void onClick(View v) {
        activity.openWebUrl(this.url);
    }
}
