/*
 * Reacts to any received broadcast by starting NotifyService, with an extra named "reason" set to
 * "boot".
 */
package com.mivaro.mobile.msd.base.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mivaro.mobile.msd.base.notification.NotifyService;

/**
 * 开机广播，启动NotifyService
 */
public class StartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("boot", "start  service on boot");
        // If the context or intent is null, nothing is started; the log line above is still
        // written.
        if (context != null && intent != null) {
            Intent serviceIntent = new Intent(context, NotifyService.class);
            serviceIntent.putExtra("reason", "boot");
            context.startService(serviceIntent);
        }

    }

}
