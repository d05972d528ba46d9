package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.msd.login.mergetwo.request.CardAccountCheckRequest;
import com.mivaro.mobile.msd.login.mergetwo.request.CardBindRequest;
import com.mivaro.mobile.msd.login.mergetwo.request.CardRequest;

/**
 * The answers of the account page: an account checked keeps its message (empty: it may take the
 * card); a card bound opens the success page (request 1001); a failure shows the service's message.
 */
class AccountHandler extends Handler {

    private final MergeCardAndAccountActivity activity;

    AccountHandler(MergeCardAndAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.hideInnerLoadView();
        activity.loading = false;
        switch (msg.what) {
        case CardAccountCheckRequest.MSG_ACCOUNT_CHECKED:
            String[] checked = (String[]) msg.obj;
            activity.checkResults.put(checked[0], checked[1]);
            if (!TextUtils.isEmpty(checked[1])) {
                activity.displayToast(checked[1]);
            }
            break;
        case CardBindRequest.MSG_BOUND:
            Intent intent = new Intent(activity, MergeCardSucessActivity.class);
            intent.putExtra("OfflineCardBindingBean", (java.io.Serializable) msg.obj);
            intent.putExtra("CheckOfflineBean", activity.offlineBean);
            intent.putExtra("account", activity.accountEditText.getText().toString());
            intent.putExtra("password", activity.passwordEditText.getText().toString());
            activity.startActivityForResult(intent, 1001);
            break;
        case CardRequest.MSG_FAILED:
            activity.lastAccount = null;
            activity.displayToast((String) msg.obj);
            break;
        default:
            break;
        }
    }
}
