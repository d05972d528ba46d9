/*
 * Starts the push SDK at app start, in the main process only. It changes the static debug and
 * environment flags when the environment is prd, combines a server switch with the user's stored
 * push switch, and passes all of it to the PushManager builder chain. If start throws, push is
 * paused for the application.
 */
package com.mivaro.mobile.msd.base.push;

import android.os.Process;

import com.mivaro.cloud.push.pushservice.PushManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.MultiProcessSharedPrefsUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

public class PushInitializer {
    private static String appKey = "YOUR_PUSH_APP_KEY";
    public static boolean debugMode = true;
    public static boolean envEnabled = true;

    public static void initPush() {
        // 推送SDK消息需要在主进程启动
        if (!PushManager.isMainProcessName(SuningApplication.getInstance(), Process.myPid(), SuningApplication.getInstance().getPackageName())) {
            return;
        }
        // 只有在prd环境才调整为false
        if (SuningUrl.ENVIRONMENT.equals("prd")) {
            // Only the prd environment changes these flags; every other environment keeps both at
            // true.
            debugMode = true ;
            envEnabled = false;
        }
        // Fixed to true here, so whether push is enabled depends only on the local switch below.
        boolean appServerPushSwitch = true;
        SuningLog.e("PushMgr","-initPushMessage-appServerPushSwitch--："
                + appServerPushSwitch);
        // Same preference key the receiver reads to drop messages; a missing value counts as
        // enabled.
        boolean localPushSwitch = MultiProcessSharedPrefsUtil.getBooleanValue("push_msg_select_whole",
                true); // 客户端开关
        SuningLog.e("PushMgr","-initPushMessage-localPushSwitch--："
                + localPushSwitch);
        try {
            PushManager.setAppKey(appKey)
                    .enableDebugMode(debugMode)
                    .enableEnv(envEnabled)
                    .enableSwitch(appServerPushSwitch && localPushSwitch)
                    .withMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                    .start(SuningApplication.getInstance());
        } catch (Exception e) {
            SuningLog.e("PushMgr","init push sdk occurred exception");
            // Any exception from the builder chain or start pauses push rather than propagating.
            PushManager.pausePush(SuningApplication.getInstance(), true);
        }
    }
}
