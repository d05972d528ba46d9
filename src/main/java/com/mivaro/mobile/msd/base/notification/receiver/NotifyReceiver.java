/*
 * Keeps NotifyService2 running. The receiver starts it on boot, on unlock, on package restart and
 * on a custom destroy action. The service sends that same destroy action from its own onDestroy,
 * so when this receiver gets it, the service is started again. The file also holds a standalone
 * check of whether the current time falls inside a quiet period stored in shared preferences.
 */
package com.mivaro.mobile.msd.base.notification.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import java.util.Date;

/**
 * 功能：启动service
 */
public class NotifyReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
       Log.d("NotifyReceiver", "start  service on boot---" + intent.getAction());
        //接受广播事件,自定义事件
        if ("com.notificaton.destroy".equals(intent.getAction())) {
            startNotifyService(context);
        }
        //接受广播事件开机事件
        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            startNotifyService(context);
        }
        //接受广播事件  在键盘锁屏解锁后广播
        //解锁
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            startNotifyService(context);
        }
        if ("android.intent.action.PACKAGE_RESTARTED".equals(intent.getAction())) {
            startNotifyService(context);
        }

    }


    /**
     * 启动NotifyService
     *
     * @param context
     */
    private void startNotifyService(Context context) {
        Intent intent = new Intent(context, NotifyService2.class);
        context.startService(intent);
    }

    /**
     * It only logs on each start and announces its own destruction.
     */
    public static class NotifyService2 extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            // Returning null means the service can only be started, not bound.
            return null;
        }


        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
           Log.d("NotifyReceiver", "---NotifyService---onStartCommand");
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public void onDestroy() {
            //Service 被关闭销毁
            Intent intent = new Intent("com.notificaton.destroy");
            sendBroadcast(intent);//发送广播
            super.onDestroy();
        }
    }


    /**
     * Returns true when now lies strictly between the start hour (minute 0) and the end hour
     * (minute 59) read from the "pushSilentTime" preferences, which default to 23 and 7. With the
     * defaults at 02:30, the start becomes yesterday 23:00 and the end today 07:59, so the result
     * is true. At 12:00 the time is past that end, so the result is false.
     */
    public static boolean isInSilentPeriod(Context context) {
        boolean flag = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences("pushSilentTime",
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

        int startHour = sharedPreferences.getInt("start", 23);
        int endHour = sharedPreferences.getInt("end", 7);
        Date startTime = new Date();
        startTime.setHours(startHour);
        startTime.setMinutes(0);
        Date endTime = new Date();
        // An end hour that is not earlier keeps both times on today. For example, 9 to 17 gives
        // 09:00 to 17:59.
        if (endHour >= startHour) {
            endTime.setHours(endHour);
            endTime.setMinutes(59);
        } else {
            // the period spans midnight: it began yesterday while today's start is still ahead
            if (startTime.after(endTime)) {
                startTime.setDate(startTime.getDate() - 1);
            } else {
                // Today's start hour has already passed, so the period ends tomorrow. At 23:30
                // with the defaults, the end is tomorrow at 07:59.
                endTime.setDate(endTime.getDate() + 1);
            }
            endTime.setHours(endHour);
            endTime.setMinutes(59);
        }
        long now = (new Date()).getTime();
        long stime = startTime.getTime();
        long etime = endTime.getTime();
        if (now > stime && now < etime) {
            flag = true;
        }
        return flag;
    }

}
