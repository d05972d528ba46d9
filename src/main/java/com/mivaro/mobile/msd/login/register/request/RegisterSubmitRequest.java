package com.mivaro.mobile.msd.login.register.request;

import android.os.Handler;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.login.register.request.RegisterSubmitTask;

/**
 * Registers a number with its password and SMS code: MSG_REGISTERED, or MSG_REGISTER_FAILED with
 * the service's message as obj.
 */
public class RegisterSubmitRequest {

    public static final int MSG_REGISTERED = 0x3004;
    public static final int MSG_REGISTER_FAILED = 0x3005;

    private final Handler mHandler;

    public RegisterSubmitRequest(Handler handler) {
        mHandler = handler;
    }

    public void submit(String account, String password, String code, String scene) {
        send(new RegisterSubmitTask(account, password, code, scene));
    }

    /** With the picture captcha of the first step (imgCode) and the id of its picture (uuid). */
    public void submitWithUuid(String account, String password, String code, String scene,
            String imgCode, String uuid) {
        send(new RegisterSubmitTask(account, password, code, scene, imgCode, uuid));
    }

    private void send(RegisterSubmitTask task) {
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    mHandler.sendEmptyMessage(MSG_REGISTERED);
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_REGISTER_FAILED, result.getErrorMessage()));
                }
            }
        });
        task.execute();
    }
}
