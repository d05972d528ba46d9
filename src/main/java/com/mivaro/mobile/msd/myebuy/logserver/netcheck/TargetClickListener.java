package com.mivaro.mobile.msd.myebuy.logserver.netcheck;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** The host to check: one of the shop's hosts, picked from a list. */
class TargetClickListener implements View.OnClickListener {

    private final NetCheckActivity activity;

    TargetClickListener(NetCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setItems(activity.checkHosts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.pingView.setText(activity.checkHosts[which]);
            }
        }).show();
    }
}
