/*
 * Turns posted results into login actions, and every message first hides the loading dialog.
 * msg.what picks the path: 10 carries an auth result map, 4 a String passed on for WeChat login,
 * and 7 a String for the Epp login. When SuningUrl.ENVIRONMENT is prd, the value goes straight to
 * the matching union login. In other environments a non-cancelable, single-button dialog is queued
 * that shows the value, and its confirm listener receives it.
 */
package com.mivaro.mobile.login.common.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.common.model.AuthResult;
import com.mivaro.mobile.login.custom.CustomDialogBuilder;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.Map;

/**
 * Main-thread receiver for background results; LoginAlipayAuthRunnable posts what = 10 with the auth
 * result map.
 */
class LoginMessageHandler extends Handler {
    final LoginActivity activity;

    LoginMessageHandler(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
        // This runs before the switch, so even an unknown what value closes the loading dialog.
        activity.hideLoadingDialog();
        switch (msg.what) {
            case 10:
                // The cast is unchecked, hence the suppression. If msg.obj is not a Map, the cast
                // throws ClassCastException here.
                AuthResult mAuthResult = new AuthResult((Map) msg.obj, true);
                mAuthResult.getResultStatus();
                SuningLog.i(activity.className, "resultStatus " + mAuthResult.getResultStatus() + " memo " + mAuthResult.getMemo() + " result code " + mAuthResult.getResultCode());
                // With an empty or null auth code the case ends after the log line, with no login
                // and no dialog.
                if (!TextUtils.isEmpty(mAuthResult.getAuthCode())) {
                    if (SuningUrl.ENVIRONMENT.equals("prd")) {
                        LoginActivity.unionLoginByAlipay(activity, mAuthResult.getAuthCode());
                        return;
                    }
                    // The listener gets this handler and the whole AuthResult. The dialog goes
                    // through enqueueDialog instead of being shown directly.
                    LoginAlipayCodeConfirmListener dialogListener = new LoginAlipayCodeConfirmListener(this, mAuthResult);
                    CustomDialogBuilder confirmDialogBuilder = new CustomDialogBuilder().setMessage(mAuthResult.getAuthCode()).setRightButton(activity.getString(R.string.pub_confirm), dialogListener);
                    confirmDialogBuilder.setCancelable(false);
                    confirmDialogBuilder.setSingleRightButton(true);
                    activity.enqueueDialog(confirmDialogBuilder.build());
                    return;
                }
                return;
            case 4:
                final String loginErrorMsg2 = (String) msg.obj;
                if (SuningUrl.ENVIRONMENT.equals("prd")) {
                    LoginActivity.unionLoginByWechat(activity, loginErrorMsg2);
                    return;
                }
                // This is the same dialog pattern as case 10, but the listener receives the raw
                // String.
                LoginWechatCodeConfirmListener dialogListener2 = new LoginWechatCodeConfirmListener(this, loginErrorMsg2);
                CustomDialogBuilder confirmDialogBuilder2 = new CustomDialogBuilder().setMessage(loginErrorMsg2).setRightButton(activity.getString(R.string.pub_confirm), dialogListener2);
                confirmDialogBuilder2.setCancelable(false);
                confirmDialogBuilder2.setSingleRightButton(true);
                activity.enqueueDialog(confirmDialogBuilder2.build());
                return;
            case 7:
                // No environment check is made here, so the String always goes to unionLoginByEpp.
                LoginActivity.unionLoginByEpp(activity, (String) msg.obj);
                return;
            // Other what values do nothing beyond hiding the loading dialog.
            default:
        }
    }
}
