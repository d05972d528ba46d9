package com.mivaro.statistics.tools;

import android.content.Intent;

import com.mivaro.statistics.util.AppUtils;

/**
 * Runs 1.5 s after a page paused. If the app is then in the background the session ends: the next
 * resume counts as a first one, and the background broadcast makes the service send its report.
 */
final class PauseTask implements Runnable {

    final StatisticsService service;

    PauseTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (service.context == null || AppUtils.isForeground(service.context)) {
            return;
        }
        service.firstResume = true;
        service.lastResumeTime = System.currentTimeMillis();
        Intent intent = new Intent("statistic.action.sendinfo.background");
        intent.setPackage(service.context.getPackageName());
        intent.putExtra("process_pid", android.os.Process.myPid());
        service.context.sendBroadcast(intent);
    }
}
