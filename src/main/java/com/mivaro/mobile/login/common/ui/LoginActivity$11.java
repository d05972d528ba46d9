package com.mivaro.mobile.login.common.ui;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.Map;

/**
 * AuthTask.authV2 blocks until the auth flow returns, so this is a Runnable; its result reaches
 * the UI only through the handler.
 */
class LoginActivity$11 implements Runnable {
    final /* synthetic */ LoginActivity this$0;
    final /* synthetic */ String val$authInfo;

    LoginActivity$11(final LoginActivity this$0, final String val) {
		this.this$0 = this$0;
		this.val$authInfo = val;
    }

    @Override
    public void run() {
        Map<String, String> authResult = new AuthTask(this.this$0).authV2(this.val$authInfo, true);
        SuningLog.i(this.this$0.className, "zfb authinfo " + this.val$authInfo);
        Message msg = new Message();
        // what = 10 is the case LoginActivity$1 reads as an auth result.
        msg.what = 10;
        msg.obj = authResult;
        this.this$0.handler.sendMessage(msg);
    }
}
