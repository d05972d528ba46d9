/*
 * Runs the push client as a sticky Android service and hands its lifecycle to the PushController
 * singleton. onCreate first initializes PushEnvironment and PushConfig with the application
 * context, then starts the controller. onStartCommand passes each intent to handleIntent, and
 * onDestroy stops the controller. When start or handleIntent returns false, the service runs the
 * Runnable held in stopTask at once.
 */
package com.mivaro.cloud.push.pushservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.mivaro.cloud.push.pushservice.util.PushLog;
import com.mivaro.cloud.push.pushservice.util.PushSwitchPrefs;

public class PushService extends Service {

    private static String logTag = "PushService";

    /**
     * Handler() with no argument binds to the looper of the thread that builds the service, so
     * delayed stop tasks run on that thread.
     */
    private Handler handler = new Handler();

    private Runnable stopTask = new StopServiceTask(this);

    private PushController pushController;

    @Override
    public void onCreate() {
        super.onCreate();

        PushEnvironment.getInstance().init(getApplicationContext());
        PushConfig.init(getApplicationContext());

        PushLog.debug(logTag, "\u5728" + getPackageName() + " \u5e94\u7528\u4e2d\u542f\u52a8\u4e86push service...");

        // 操作push客户端的控制器
        this.pushController = PushController.getInstance(this);

        // 获取当前应用保存的push开关设置
        boolean savedPushSwitchFlag = PushSwitchPrefs.getSavedPushSwitch(getApplicationContext());
        PushLog.debug(logTag, "onCreate ... savedPushSwitchFlag = " + savedPushSwitchFlag);

        if (!this.pushController.start()) {
            scheduleServiceStop(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            PushLog.info(logTag, "[onStartCommand] \u6536\u5230intent \u4e3a\u7a7a...,flags:" + flags + " startId:" + startId);
        }

        // 获取当前应用保存的push开关设置
        boolean savedPushSwitchFlag = PushSwitchPrefs.getSavedPushSwitch(getApplicationContext());
        PushLog.debug(logTag, "onStartCommand ... savedPushSwitchFlag = " + savedPushSwitchFlag);

        // Cancels any pending delayed stop first, so a command that arrives inside the one-second
        // window keeps the service alive.
        handler.removeCallbacks(this.stopTask);
        if (!pushController.handleIntent(intent)) {
            scheduleServiceStop(true);
        }

        // With START_STICKY the system recreates the service after killing it and may call here
        // with a null intent, which is why the null case above is only logged and still passed on.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        PushLog.info(logTag, "onDestroy");

        this.pushController.stop();
    }

    /**
     * 安排停止Service
     *
     * @param scheduleNow true 立即停止，false 延迟1秒后停止
     */
    private void scheduleServiceStop(boolean scheduleNow) {
        PushLog.debug(logTag, "\u5f00\u59cb\u5173\u95edservice:" + scheduleNow);
        if (scheduleNow) {
            this.stopTask.run();
        } else {
            this.handler.removeCallbacks(this.stopTask);
            // Removing before posting leaves at most one pending copy: two calls 400 ms apart stop
            // the service 1000 ms after the second call, not twice.
            this.handler.postDelayed(this.stopTask, 1000L);
        }
    }
}
