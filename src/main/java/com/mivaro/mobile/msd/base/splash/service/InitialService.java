/*
 * Runs app start-up setup when the service is started. onStart logs, initialises utilities, and
 * stops there when no network is available. Otherwise it starts manager setup on a separate
 * thread, reports device info to the detect URL, runs the data task, the Snxd task and the login
 * switch request, and refreshes the switch list. onHandleIntent is empty, so all of this work
 * happens in onStart. onStart, initManager, startSnxdTask and onDestroy each first offer the call
 * to PatchProxy, which runs an installed Robust patch in place of the body when it reports
 * support.
 */
package com.mivaro.mobile.msd.base.splash.service;

import android.app.IntentService;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.detect.service.Detect;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.ebuy.member.login.util.LoginUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.manager.task.ManagerInitTask;
import com.mivaro.mobile.msd.NSApplication;
import com.mivaro.mobile.msd.base.dm.task.DmDataTask;
import com.mivaro.mobile.msd.serve.health.notesit.NoteSit;
import com.mivaro.mobile.snxd.task.SnxdInitTask;
import com.mivaro.mobile.util.UtilInitializer;
import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * 应用初始化启动服务
 */
public class InitialService extends IntentService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InitialService() {
        super("InitialService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

    }

    @Override
    public void onStart(Intent intent, int startId) {
        // When the proxy reports isSupported, a patch has handled the call and the whole start-up
        // sequence is skipped, including super.onStart.
        if (PatchProxy.proxy(new Object[]{intent, new Integer(startId)}, this, changeQuickRedirect, false, 20266, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onStart(intent, startId);
        String str = "start Service";
        SuningLog.i(this, str);
        // 在网络检查之前执行
        UtilInitializer.init();

        // Without a network none of the steps below run: no manager init, device report, data
        // load, Snxd task, login switch request or switch list refresh.
        if (!NSApplication.getApp().getNetConnectService().isNetworkAvailable()) {
            SuningLog.d(this, " current network available is false, return");
            return;
        }
        // Manager setup runs on its own thread, so onStart does not wait for it, and it may still
        // be running while the later steps start.
        new Thread(() -> {
            initManager();
        }).start();

        // 上报设备信息
        Detect.sendDeviceInfo(this, SuningUrl.mDetectUrl);

        new DmDataTask().execute();

        startSnxdTask();
        LoginUtils.requestLoginCmsSwitch();
        SuningApplication.getInstance().getSwitchService().refreshSwitchList();
        // The step counter check only logs; nothing else changes when the sensor can't be used.
        if (!NoteSit.INSTANCE.getInstance().isCanUse()) {
            SuningLog.d(this, " can not use step counter sensor");
        }
    }

    /**
     * Because this method is static, it takes the context from SuningApplication's application
     * context rather than from this service.
     */
    private static void initManager() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ManagerInitTask.init(SuningApplication.getInstance().getApplicationContext());
    }

    private void startSnxdTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new SnxdInitTask(this).execute();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20268, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        String str = "destory Service";
        SuningLog.i(this, str);
    }

}
