package com.mivaro.mobile.msd.myebuy.logserver.netcheck;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

/** Starts the chosen check against the chosen host (the first of the shop's hosts by default). */
class StartClickListener implements View.OnClickListener {

    private final NetCheckActivity activity;

    StartClickListener(NetCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String target = activity.pingView.getText().toString().trim();
        if (TextUtils.isEmpty(target)) {
            target = activity.checkHosts[0];
            activity.pingView.setText(target);
        }
        activity.progressDialog = ProgressDialog.show(activity, null, "正在检测...");
        activity.mHandler.sendMessage(activity.mHandler.obtainMessage(100, target));
    }
}
