/*
 * Starts PushService with the START action when the device finishes booting or connectivity
 * changes, but only while the saved push switch is on.
 */
package com.mivaro.cloud.push.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.cloud.push.pushservice.util.PushLog;
import com.mivaro.cloud.push.pushservice.util.PushSwitchPrefs;

public class PushServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.BOOT_COMPLETED".equals(action) ||
                "android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            PushLog.info("PushServiceReceiver", "\u6536\u5230\u542f\u52a8push service\u7684\u5e7f\u64ad: " + action);

            boolean savedPushSwitchFlag = PushSwitchPrefs.getSavedPushSwitch(context);
            // With the switch off the broadcast is dropped, so neither a boot nor a network change
            // can start the service.
            if (!savedPushSwitchFlag) {
                PushLog.info("PushServiceReceiver", "\u5f53\u524d\u5e94\u7528\u4e0b\u7684PushService\u72b6\u6001\u8bbe\u7f6e\u4e3a\u4e0d\u542f\u52a8");
                return;
            }

            Intent service = new Intent(context, PushService.class);
            // The START action reaches PushService.onStartCommand, which passes the intent to the
            // controller.
            service.setAction("com.mivaro.cloud.push.pushservice.action.START");
            context.startService(service);
        }
    }
}
