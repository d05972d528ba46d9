/*
 * Service that keeps the quick-entry notification in step with a list of shortcut items. When the
 * "nf_quick_in" preference is set (default true), onCreate loads the list from the network and
 * shows the notification. Start commands with action "nf.start" rebuild it from the list in the
 * intent, and "nf.clear" removes it. Every show path clears first, and clearing drops the
 * manager's singleton, so each show begins on a fresh QuickNotificationManager. On destruction the
 * service broadcasts "com.notificaton.destroy".
 */
package com.mivaro.mobile.msd.base.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.base.notification.model.QuickManuVos;
import com.mivaro.mobile.msd.base.notification.task.QuickManuTask;

import java.util.List;

/**
 * 快捷通知service
 *
 */
public class NotifyService extends Service {

    private Context context;
    private List<QuickManuVos> quickManuList;

    public class NotifyBinder extends Binder {

    }

    private final IBinder binder = new NotifyBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so the anonymous result listener in loadQuickManuList can hand the service to
        // QuickNotificationManager as its context.
        context = this;
        SuningLog.d(this, "onCreate--");
        if (SuningSP.getInstance().getPreferencesVal("nf_quick_in", true)) {
            loadQuickManuList();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SuningLog.d(this, "onStartCommand--");
        if (context == null)
            context = this;
        if (intent != null) {
            String action = intent.getStringExtra("action");
            // Replaced on every start command that has an intent, even for "nf.clear"; without a
            // "datas" extra the list becomes null.
            quickManuList = intent.getParcelableArrayListExtra("datas");
            Log.d("NotifyService", "---action---" + action);
            if ("nf.start".equals(action)) {
                QuickNotificationManager.getInstance().clearNotification(context);
                // showBigNotification logs and iterates the list, so an "nf.start" command needs
                // the "datas" extra.
                QuickNotificationManager.getInstance().showBigNotification(context, quickManuList);
                QuickNotificationManager.getInstance().notifyQuickIn(context);
            } else if ("nf.clear".equals(action)) {
                QuickNotificationManager.getInstance().clearNotification(context);
            }
        }
        // With START_STICKY the system recreates a killed service and may call this with a null
        // intent, which the check above skips.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        SuningLog.d(this, "onBind--");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        SuningLog.d(this, "onUnbind--");
        // Returning true asks the system to call onRebind, instead of onBind, when a client binds
        // again.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        SuningLog.d(this, "onRebind--");
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        // Removes the service's foreground notification, if one is set, before announcing the
        // destruction.
        stopForeground(true);
        SuningLog.e("NotifyService", "---onDestroy---");
        sendBroadcast(new Intent("com.notificaton.destroy"));
        super.onDestroy();
    }

    //    获取快捷入口
    private void loadQuickManuList() {
        QuickManuTask notifyTask = new QuickManuTask();
        // Id 1 and loading type 0 are passed to the task as given.
        notifyTask.setId(1);
        notifyTask.setLoadingType(0);
        notifyTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onResult(SuningNetTask<T> task,
                                     SuningNetResult result) {
                // A failed load clears the notification, and clearing stores "nf_quick_in" as
                // false, so later onCreate calls skip this load until notifyQuickIn sets it again.
                if (result.isSuccess()) {
                    QuickNotificationManager.getInstance().clearNotification(context);
                    // The unchecked cast relies on QuickManuTask delivering a List<QuickManuVos>
                    // as its result data.
                    quickManuList = (List<QuickManuVos>) result.getData();
                    QuickNotificationManager.getInstance().showBigNotification(context, quickManuList);
                    QuickNotificationManager.getInstance().notifyQuickIn(context);
                } else {
                    SuningLog.d("NotifyService", "---onResult---false");
                    QuickNotificationManager.getInstance().clearNotification(context);
                }

            }
        });
        notifyTask.execute();
    }


}
