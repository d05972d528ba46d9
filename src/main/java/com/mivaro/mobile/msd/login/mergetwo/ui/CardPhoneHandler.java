package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.msd.login.mergetwo.request.CardRequest;
import com.mivaro.mobile.msd.login.mergetwo.request.CheckCodeRequest;
import com.mivaro.mobile.msd.login.mergetwo.request.PhoneCodeRequest;

/**
 * The answers of the card phone check: a code sent starts the countdown; the code right leads to
 * binding the card to an account (request 11); a failure shows the service's message.
 */
class CardPhoneHandler extends Handler {

    private final CheckCardPhoneActivity activity;

    CardPhoneHandler(CheckCardPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case PhoneCodeRequest.MSG_CODE_SENT:
            activity.hideInnerLoadView();
            activity.regetCodeButton.startCountdown();
            break;
        case CheckCodeRequest.MSG_CODE_CHECKED:
            activity.hideInnerLoadView();
            Intent intent = new Intent(activity, MergeCardAndAccountActivity.class);
            intent.putExtra("CheckOfflineBean", activity.offlineBean);
            intent.putExtra("isFromLogin", activity.fromLogin);
            activity.startActivityForResult(intent, 11);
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
