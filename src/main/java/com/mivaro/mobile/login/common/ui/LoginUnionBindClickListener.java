/*
 * Holds the network result given at construction. On each tap it passes that result and the
 * activity to LoginActivity.openUnionBind.
 */
package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

class LoginUnionBindClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final SuningNetResult result;

    LoginUnionBindClickListener(final LoginActivity activity, final SuningNetResult val) {
		this.activity = activity;
		this.result = val;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.openUnionBind(activity, this.result);
    }
}
