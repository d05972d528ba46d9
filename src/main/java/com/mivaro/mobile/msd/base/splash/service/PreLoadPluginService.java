/*
 * Background service that loads the chat plugin and then starts a service inside it. Each intent
 * runs on the IntentService worker thread. The optional clearPluginOldCache extra first decides
 * whether the plugin manager drops its old plugin cache. The plugin apk is then resolved and
 * loaded, and only after that is the chat service class in that plugin package started through the
 * plugin manager.
 */
package com.mivaro.mobile.msd.base.splash.service;

import android.app.IntentService;
import android.content.Intent;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class PreLoadPluginService extends IntentService {

    private static final String TAG = PreLoadPluginService.class.getSimpleName();

    /* 是否需要清空已安装插件 */
    private boolean clearOldCache = false;

    public PreLoadPluginService() {
        super("InitialService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        SuningLog.i(this, "start PluginService Service");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SuningLog.i(this, "destory Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SuningLog.i(this, "onHandleIntent() PluginService Service");
        handleIntentPlugin(intent);
        startYunxinService();//先初始化插件，再启动服务
    }

    private void handleIntentPlugin(Intent intent) {

        if (intent != null) {
            clearOldCache = intent.getBooleanExtra("clearPluginOldCache", false);
        }
        SuningLog.i(this, "plugin() mClearPluginOldCache: " + clearOldCache);
        if (clearOldCache) {
            DLPluginManager.getInstance(getApplicationContext()).clearPluginOldCache();
        }
        loadPlugin("libcom_suning_store_yunxin.apk");
    }

    /**
     * 启动Yunxin相关服务<br/>
     */
    private void startYunxinService() {
        // Runs after handleIntentPlugin in the same onHandleIntent call, so loadApk has already
        // been asked for the plugin before its service is requested.
        SuningLog.d(this, "startService start ");

        DLPluginManager dlPluginManager = DLPluginManager.getInstance(getApplicationContext());

        DLIntent chatIntent = new DLIntent();
        chatIntent.setPluginPackage("com.mivaro.mobile.yunxin");
        chatIntent.setPluginClass("com.mivaro.mobile.yunxin.service.ChatService");
        dlPluginManager.startPluginService(getApplicationContext(), chatIntent);

        SuningLog.d(this, "startService end ");

    }


    private String resolveApkPath(String apkName) {
        // Asks the plugin manager to map the given library file name to an apk path; loadPlugin
        // passes that path straight to loadApk.
        return DLPluginManager.getInstance(this).soToApk(this, apkName);
    }

    /**
     * 加载插件<br/>
     */
    public void loadPlugin(String name) {
        String apkPath = resolveApkPath(name);
        DLPluginManager.getInstance(this).loadApk(apkPath);
    }

}
