package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

class LoginUnionBindClickListener implements View.OnClickListener {
    final /* synthetic */ LoginActivity activity;
    final /* synthetic */ SuningNetResult val$result;

    /**
     * The result is the one captured when the listener was created.
     */
    LoginUnionBindClickListener(final LoginActivity activity, final SuningNetResult val) {
		this.activity = activity;
		this.val$result = val;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.access$8100(activity, this.val$result);
    }
}
