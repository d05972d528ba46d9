/*
 * Ends the monitoring session when a broadcast with the background action arrives addressed to
 * this app's own package, by calling handleAction(2) on the shared service. Intents with any other
 * action or package are ignored.
 */
package com.mivaro.statistics.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.statistics.util.AppUtils;

public class ProgressBroadcastReceiver extends BroadcastReceiver {

    final StatisticsService service;

    public ProgressBroadcastReceiver(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void onReceive(final Context context,
            final Intent intent) {
        String action = intent.getAction();
        String packageName = intent.getPackage();

        int senderPid = intent.getIntExtra("process_pid", -1);
        String param = context.getApplicationContext().getPackageName();

        // An intent without an explicit package has a null packageName and is ignored. The main
        // process acts on every matching broadcast. Any other process acts only when the
        // "process_pid" extra equals its own pid; the default of -1 never matches.
        if (param.equals(packageName)) {
            if (!(action
                    .equals("statistic.action.sendinfo.background"))) {
                return;
            }
            if ((senderPid == android.os.Process.myPid())
                    || AppUtils
                            .isMainProcess(context)) {
                service.handleAction(2);
            }

        }
    }



}
