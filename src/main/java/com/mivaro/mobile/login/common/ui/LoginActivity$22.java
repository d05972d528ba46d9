package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

class LoginActivity$22 implements View.OnClickListener {
    final /* synthetic */ LoginActivity this$0;
    final /* synthetic */ SuningNetResult val$result;

    /**
     * The result is the one captured when the listener was created.
     */
    LoginActivity$22(final LoginActivity this$0, final SuningNetResult val) {
		this.this$0 = this$0;
		this.val$result = val;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.access$8100(this.this$0, this.val$result);
    }
}
