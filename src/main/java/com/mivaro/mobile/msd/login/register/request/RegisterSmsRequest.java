package com.mivaro.mobile.msd.login.register.request;

import android.os.Handler;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.login.register.request.RegisterTask;

/**
 * Has the register service send an SMS code to a number for a business type (scene). Answers
 * MSG_SMS_SENT, or MSG_SMS_FAILED with the service's result code as arg1 (793 a number known
 * offline, 794 a member already, 795 a number to take over) and its message as obj. retry asks the
 * service to send even to a number it knows.
 */
public class RegisterSmsRequest {

    public static final int MSG_SMS_SENT = 0x3002;
    public static final int MSG_SMS_FAILED = 0x3003;

    private final Handler mHandler;

    public RegisterSmsRequest(Handler handler) {
        mHandler = handler;
    }

    public void requestCode(String phone, String scene, boolean retry) {
        send(new RegisterTask(phone, scene, retry));
    }

    /** With the picture captcha typed (captcha) and the id of its picture (captchaToken). */
    public void requestCodeWithCaptcha(String phone, String scene, boolean retry, String captcha,
            String captchaToken) {
        send(new RegisterTask(phone, scene, retry, captcha, captchaToken));
    }

    private void send(RegisterTask task) {
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    mHandler.sendEmptyMessage(MSG_SMS_SENT);
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SMS_FAILED, result.getErrorCode(), 0,
                            result.getErrorMessage()));
                }
            }
        });
        task.execute();
    }
}
