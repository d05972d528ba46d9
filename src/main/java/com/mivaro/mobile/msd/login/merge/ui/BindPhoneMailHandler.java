package com.mivaro.mobile.msd.login.merge.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.msd.login.merge.sender.StepSender;

/**
 * The answers of the bind page's senders: a code sent keeps its token for the check and starts the
 * button's countdown; a bind done goes back to the opener with its data ("data"); a failure shows
 * the service's message.
 */
class BindPhoneMailHandler extends Handler {

    private final BindPhoneMailActivity activity;

    BindPhoneMailHandler(BindPhoneMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case StepSender.MSG_CODE_SENT:
            activity.hideInnerLoadView();
            activity.receivedCode = (String) msg.obj;
            activity.regetButton.startCountdown();
            activity.displayToast("验证码已发送");
            break;
        case StepSender.MSG_DONE:
            activity.hideInnerLoadView();
            Intent data = new Intent();
            data.putExtra("data", (java.io.Serializable) msg.obj);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            break;
        case StepSender.MSG_FAILED:
            activity.hideInnerLoadView();
            activity.displayToast((String) msg.obj);
            break;
        default:
            break;
        }
    }
}
