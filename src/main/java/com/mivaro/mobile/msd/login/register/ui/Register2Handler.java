package com.mivaro.mobile.msd.login.register.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.msd.login.register.request.RegisterSmsRequest;
import com.mivaro.mobile.msd.login.register.request.RegisterSubmitRequest;

/**
 * The answers of the second register step: a code sent again starts the button's countdown anew;
 * a registration that went through returns its account ("account") to the first step, which hands
 * it on to the logon page.
 */
class Register2Handler extends Handler {

    private final Register2Activity mActivity;

    Register2Handler(Register2Activity activity) {
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (mActivity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case RegisterSmsRequest.MSG_SMS_SENT:
                mActivity.hideInnerLoadView();
                mActivity.resendCodeButton.startCountdown();
                break;
            case RegisterSubmitRequest.MSG_REGISTERED:
                mActivity.hideInnerLoadView();
                Intent data = new Intent();
                data.putExtra("account", mActivity.account);
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
                break;
            case RegisterSmsRequest.MSG_SMS_FAILED:
            case RegisterSubmitRequest.MSG_REGISTER_FAILED:
                mActivity.hideInnerLoadView();
                if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                    mActivity.displayToast((String) msg.obj);
                }
                break;
            default:
                break;
        }
    }
}
