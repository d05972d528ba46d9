package com.mivaro.mobile.login.common.ui;

import android.view.View;

class LoginNoticeClickListener implements View.OnClickListener {
    final /* synthetic */ LoginActivity activity;
    final /* synthetic */ String val$url;

    /**
     * The URL is fixed when the listener is created, not read at click time.
     */
    LoginNoticeClickListener(final LoginActivity activity, final String val) {
		this.activity = activity;
		this.val$url = val;
    }

    @Override
    public void onClick(View v) {
        activity.openWebUrl(this.val$url);
    }
}
