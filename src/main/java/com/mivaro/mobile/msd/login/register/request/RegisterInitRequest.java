package com.mivaro.mobile.msd.login.register.request;

import android.os.Handler;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.login.register.request.PhoneCheckTask;

/**
 * Asks the register service whether a new number must type a picture captcha: message
 * MSG_REGISTER_INIT, arg1 1 when it must (also when the service can't be asked), 0 when not.
 */
public class RegisterInitRequest {

    public static final int MSG_REGISTER_INIT = 0x3001;

    private final Handler mHandler;

    public RegisterInitRequest(Handler handler) {
        mHandler = handler;
    }

    public void sendRequest() {
        PhoneCheckTask task = new PhoneCheckTask();
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                int captchaRequired = result != null && result.isSuccess() ? 0 : 1;
                mHandler.sendMessage(mHandler.obtainMessage(MSG_REGISTER_INIT, captchaRequired, 0));
            }
        });
        task.execute();
    }
}
