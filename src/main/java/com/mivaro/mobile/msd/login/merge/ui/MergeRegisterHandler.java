package com.mivaro.mobile.msd.login.merge.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.msd.login.merge.sender.StepSender;

/**
 * The answers of the merge page's registration: a code sent makes the code a must and starts the
 * countdown; an account made opens the success page (request 1, which closes both); a failure
 * shows the service's message.
 */
class MergeRegisterHandler extends Handler {

    private final MergeRegisterActivity activity;

    MergeRegisterHandler(MergeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.hideInnerLoadView();
        switch (msg.what) {
        case StepSender.MSG_CODE_SENT:
            activity.captchaRequired = true;
            activity.captchaVerified = true;
            activity.regetButton.startCountdown();
            break;
        case StepSender.MSG_DONE:
            Intent intent = new Intent(activity, MergeCardSucess.class);
            intent.putExtra("data", (java.io.Serializable) msg.obj);
            activity.startActivityForResult(intent, 1);
            break;
        case StepSender.MSG_FAILED:
            activity.displayToast((String) msg.obj);
            break;
        default:
            break;
        }
    }
}
