package com.mivaro.mobile.msd.login.merge.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.msd.login.merge.sender.StepSender;

import java.util.HashMap;

/**
 * The answers of the merge page: a merge keeps status, bindPhone and bindType and lets the page
 * lead to the binding it needs, or, with nothing to bind (status "1") or after the phone chosen
 * ("mc"), opens the success page with the answer's data; a failure shows the service's message.
 */
class MergeAccountHandler extends Handler {

    private final MergeAccoutActivity activity;

    MergeAccountHandler(MergeAccoutActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        activity.hideInnerLoadView();
        switch (msg.what) {
        case StepSender.MSG_DONE:
            HashMap<String, String> data = (HashMap<String, String>) msg.obj;
            if (data.containsKey("status")) {
                activity.mergeFlag = data.get("status");
                activity.bindPhone = data.get("bindPhone");
                activity.bindType = data.get("bindType");
            }
            if (!data.containsKey("status") || "1".equals(activity.mergeFlag)) {
                Intent intent = new Intent(activity, MergeCardSucess.class);
                intent.putExtra("data", data);
                activity.startActivityForResult(intent, 1001);
            } else {
                activity.handleMerge();
            }
            break;
        case StepSender.MSG_FAILED:
            activity.displayToast((String) msg.obj);
            break;
        default:
            break;
        }
    }
}
