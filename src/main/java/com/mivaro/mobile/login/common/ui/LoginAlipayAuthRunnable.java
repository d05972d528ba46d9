/*
 * Runs the AuthTask authorization for authInfo and posts the resulting map to the activity's
 * handler. The result is returned through a Message, so LoginMessageHandler acts on it on the
 * handler's thread rather than on the thread running run.
 */
package com.mivaro.mobile.login.common.ui;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.Map;

class LoginAlipayAuthRunnable implements Runnable {
    final LoginActivity activity;
    final String authInfo;

    LoginAlipayAuthRunnable(final LoginActivity activity, final String val) {
		this.activity = activity;
		this.authInfo = val;
    }

    @Override
    public void run() {
        Map<String, String> authResult = new AuthTask(activity).authV2(this.authInfo, true);
        SuningLog.i(activity.className, "zfb authinfo " + this.authInfo);
        Message msg = new Message();
        // what = 10 is the case LoginMessageHandler reads as an auth result.
        msg.what = 10;
        msg.obj = authResult;
        activity.handler.sendMessage(msg);
    }
}
