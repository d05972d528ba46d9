package com.mivaro.mobile.msd.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Brings an activity of this app to the front when it is already running.
 */
public final class PackageInfoUtil {

    private PackageInfoUtil() {
    }

    /**
     * Starts the intent's activity and answers true when that activity already runs in one of the
     * app's tasks; answers false, starting nothing, when the app has to be started afresh.
     */
    public static boolean startAndExit(Context context, Intent intent) {
        ComponentName target = intent.getComponent();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (target == null || am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (target.equals(task.baseActivity) || target.equals(task.topActivity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }
}
