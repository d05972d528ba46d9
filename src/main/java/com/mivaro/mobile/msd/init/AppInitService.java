/*
 * Runs the app's background initialization in a worker service. start sends an explicit intent
 * with the INIT action, the IntentService queues it, and onHandleIntent calls
 * NSApplication.initInBackground on its worker thread. The other overrides only log before
 * deferring to the base class.
 */
package com.mivaro.mobile.msd.init;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.NSApplication;

/**
 * 应用初始化服务
 */
public class AppInitService extends IntentService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppInitService() {
        super("AppInitService");
    }

    /**
     * super.onStart is what queues the intent for the worker thread, so skipping it would stop
     * onHandleIntent from running.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(startId)}, this, changeQuickRedirect, false, 36274, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(this, "onStart AppInitService");
        super.onStart(intent, startId);
    }

    /**
     * 启动Service
     */
    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36275, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // startService can throw, for example when the system refuses a service start from the
        // background; the error is only logged and initialization does not happen.
        try {
            Intent intent = new Intent(context, AppInitService.class);
            intent.setAction("com.mivaro.msd.action.INIT");
            context.startService(intent);
        } catch (Exception e) {
            SuningLog.e("AppInitService", e);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(this, "destroy AppInitService");
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 36277, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(this, "onHandleIntent AppInitService");
        // Only intents carrying the INIT action, which start sets, trigger initialization; a null
        // intent is ignored.
        if (intent != null && "com.mivaro.msd.action.INIT".equals(intent.getAction())) {
            NSApplication.getInstance().initInBackground();
        }
    }
}
