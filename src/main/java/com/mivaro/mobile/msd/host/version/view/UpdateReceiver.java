/*
 * Turns broadcast actions into calls on NotificationProgressService: "action_update_all_data"
 * starts the service with operation 1 and the bundle from createExtras, so the service forwards
 * that bundle as a progress update.
 */
package com.mivaro.mobile.msd.host.version.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 启动下载
        if ("action_start_download".equals(intent.getAction())) {
            if (context.getPackageName().equalsIgnoreCase(intent.getStringExtra("packageName"))) {
                // 无需处理
            }
        }
        // 更新下载进度数据
        if ("action_update_all_data".equals(intent.getAction())) {
            // startService delivers these extras to onStart, where operation 1 takes effect only
            // if a notification is already showing.
            Intent intentProcess = new Intent(context, NotificationProgressService.class);
            intentProcess.putExtra("notification_operation", 1);
            intentProcess.putExtras(createExtras());
            context.startService(intentProcess);
        }
        // 下载完成
        if ("action_download_finish".equals(intent.getAction())) {
            intent.getIntExtra("swid", 0);
            intent.getStringExtra("packageName");
        }
    }

    public Bundle createExtras() {
        Bundle b = new Bundle();
        return b;
    }

}
