/*
 * Forwards push-related broadcasts to PushService, gated by the saved push switch. A CALL
 * broadcast is passed on with its method extra, and a package removed or restarted broadcast is
 * passed on after its package name is logged. The two checks are separate ifs, but an action can
 * match at most one of them.
 */
package com.mivaro.cloud.push.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.cloud.push.pushservice.util.PushLog;
import com.mivaro.cloud.push.pushservice.util.PushSwitchPrefs;

public class RegistrationReceiver extends BroadcastReceiver {

    private static String logTag = "RegistrationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        PushLog.debug(logTag, "\u6536\u5230action\u7684\u5e7f\u64ad " + action);

        // 获取当前应用保存的push开关设置
        boolean savedPushSwitchFlag = PushSwitchPrefs.getSavedPushSwitch(context);
        PushLog.info(logTag, "\u5f53\u524d\u5e94\u7528\u4e0b\u7684PushService\u72b6\u6001\u8bbe\u7f6e: " + savedPushSwitchFlag);

        if (action.equals("com.mivaro.cloud.push.pushservice.action.CALL")) {
            String method = intent.getStringExtra("method");
            PushLog.debug(logTag, "\u6536\u5230ACTION_CALL\u7684\u5e7f\u64ad \n" + "         method: " + method);
            // 如果保存的状态是不启动的，并且不是停止 service 的命令，那么不继续
            if (!savedPushSwitchFlag && !"method_stop_self".equals(method)) {
                return;
            } else {
                // setClass retargets the received intent itself, so its action, extras and data
                // reach onStartCommand unchanged.
                intent.setClass(context, PushService.class);
                context.startService(intent);
            }
        }
        if ("android.intent.action.PACKAGE_REMOVED".equals(action)
                || "android.intent.action.PACKAGE_RESTARTED".equals(action)) {
            // A package broadcast carries a data URI of the form package:name, so the
            // scheme-specific part is the bare package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            PushLog.info(logTag, "\u63a5\u6536\u5230app\u88ab" + (("android.intent.action.PACKAGE_REMOVED".equals(action)) ?
                            "\u5378\u8f7d" : "\u505c\u6b62") + "\u7684\u5e7f\u64ad, \u5305\u540d\u662f "
                            + packageName);
            if (!savedPushSwitchFlag) {
                PushLog.info(logTag, "\u5f53\u524d\u5e94\u7528\u4e0b\u7684PushService\u72b6\u6001\u8bbe\u7f6e\u4e3a\u4e0d\u542f\u52a8");
            } else {
                intent.setClass(context, PushService.class);
                context.startService(intent);
            }
        }
    }
}
