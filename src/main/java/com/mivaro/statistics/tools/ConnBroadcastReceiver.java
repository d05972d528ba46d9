/*
 * Handles two system broadcasts for the shared StatisticsService. A connectivity change refreshes
 * the service's connection and network type, stores the connection type, passes it to
 * GlobalContext and schedules delayed sends. A battery change stores the charge as one-decimal
 * text and a 0/1 charging flag, both of which crash records read later. Any exception while
 * handling a broadcast is caught and logged at debug level, so it never leaves onReceive.
 */
package com.mivaro.statistics.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;

import com.mivaro.maa.GlobalContext;
import com.mivaro.statistics.util.DeviceUtils2;

import java.text.DecimalFormat;

public class ConnBroadcastReceiver extends BroadcastReceiver {

    /**
     * Service whose fields this receiver writes. onResume registers the receiver with that
     * service's context, and handleAction(2) unregisters it.
     */
    final StatisticsService service;

    public ConnBroadcastReceiver(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void onReceive(final Context context,
            final Intent intent) {
        try {
            String action = intent.getAction();

            // 网络状态
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                service.connectType = DeviceUtils2
                        .getConnectType(service.context);

                service.getPreferenceStore()
                        .put("connectType", service.connectType);

                // At most one message 11 is kept pending, so a burst of connectivity broadcasts
                // leads to a single MessageHandler run two seconds after the first one. That run
                // calls enqueueSenders unless message 15 is pending.
                if (!service.messageHandler.hasMessages(11)) {
                    service.messageHandler.sendEmptyMessageDelayed(11, 2 * 1000);
                }

                service.networkType = DeviceUtils2.getNetworkType(service.context);

                GlobalContext.networkChange(service.connectType);

                // Moves the log-file send to one minute from now; scheduleLogSend removes any
                // earlier pending message 14 first.
                service.scheduleLogSend(60 * 1000);
            }
            else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);

                // Stays -1 when an extra is missing or scale is zero, so the stored level then
                // formats as "-1.0".
                double batteryPct = -1;
                if (level >= 0 && scale > 0) {
                    // The float product avoids integer division. For example, level 37 and scale
                    // 50 give 3700 / 50 = 74.0, which is stored as "74.0".
                    float temp = level * 100.f;
                    batteryPct = temp / scale;
                }

                DecimalFormat df = new DecimalFormat("0.0");
                service.batteryLevel = df.format(batteryPct);

                int batteryStatus = intent.getIntExtra(
                        "status",
                        BatteryManager.BATTERY_STATUS_UNKNOWN);

                // Only the charging status stores 1; full, discharging and unknown all store 0.
                if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
                    service.batteryCharging = 1;
                }
                else {
                    service.batteryCharging = 0;
                }
            }
        }
        catch (Throwable localThrowable) {
            LogUtil2.debug("localThrowable:"
                    + localThrowable.getMessage());
        }
    }

}
