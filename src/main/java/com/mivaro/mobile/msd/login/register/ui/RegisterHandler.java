package com.mivaro.mobile.msd.login.register.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.register.request.RegisterInitRequest;
import com.mivaro.mobile.msd.login.register.request.RegisterSmsRequest;

/**
 * The answers of the first register step: whether a captcha is needed, and the SMS code request.
 * A sent code asks the user to confirm the number before going on; a number known to the service
 * is offered a new try that sends anyway.
 */
class RegisterHandler extends Handler {

    private final Register1Activity mActivity;

    RegisterHandler(Register1Activity activity) {
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (mActivity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case RegisterInitRequest.MSG_REGISTER_INIT:
                mActivity.captchaRequired = msg.arg1 == 1;
                mActivity.toggleCaptchaView();
                mActivity.updateSubmitState();
                break;
            case RegisterSmsRequest.MSG_SMS_SENT:
                mActivity.hideInnerLoadView();
                mActivity.showPhoneConfirmDialog();
                break;
            case RegisterSmsRequest.MSG_SMS_FAILED:
                mActivity.hideInnerLoadView();
                String message = (String) msg.obj;
                if (msg.arg1 == 793 || msg.arg1 == 794 || msg.arg1 == 795) {
                    mActivity.showCaptchaDialog(mActivity.captchaRequired,
                            TextUtils.isEmpty(message) ? mActivity.getString(R.string.register1_cellphone_wrong) : message,
                            mActivity.getString(R.string.register1_confirm_message));
                } else if (!TextUtils.isEmpty(message)) {
                    mActivity.displayToast(message);
                }
                if (mActivity.captchaRequired) {
                    mActivity.captchaView.refreshCaptcha();
                }
                break;
            default:
                break;
        }
    }

    /** The next step: code and password, for the number just confirmed. */
    static void gotoRegister2(Register1Activity activity) {
        Intent intent = new Intent(activity, Register2Activity.class);
        intent.putExtra("mAccount", activity.phone);
        if (activity.captchaRequired) {
            intent.putExtra("code", activity.captcha);
            intent.putExtra("uuid", activity.captchaToken);
        }
        activity.startActivityForResult(intent, 1);
    }
}
