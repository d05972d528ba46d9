package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.msd.login.mergetwo.request.CardRequest;
import com.mivaro.mobile.msd.login.mergetwo.request.PhoneCodeRequest;
import com.mivaro.mobile.msd.login.mergetwo.request.RegisterRequest;

/**
 * The answers of the card's registration: a code sent starts the countdown; the account made
 * opens the success page (request 1); a failure shows the service's message.
 */
class RegisterHandler extends Handler {

    private final MergeAndRegisterActivity activity;

    RegisterHandler(MergeAndRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case PhoneCodeRequest.MSG_CODE_SENT:
            activity.hideInnerLoadView();
            activity.regetCodeButton.startCountdown();
            break;
        case RegisterRequest.MSG_REGISTERED:
            activity.hideInnerLoadView();
            Intent intent = new Intent(activity, MergeCardSucessActivity.class);
            intent.putExtra("OfflineCardBindingBean", (java.io.Serializable) msg.obj);
            intent.putExtra("CheckOfflineBean", activity.offlineBean);
            intent.putExtra("account", activity.phoneEditText.getText().toString());
            intent.putExtra("password", activity.passwordEditText.getText().toString());
            activity.startActivityForResult(intent, 1);
            break;
        case CardRequest.MSG_FAILED:
            activity.hideInnerLoadView();
            activity.displayToast((String) msg.obj);
            break;
        default:
            break;
        }
    }
}
