package com.mivaro.cloud.push.pushservice;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.mivaro.cloud.push.pushservice.util.PushLog;
import com.mivaro.cloud.push.pushservice.util.PushSwitchPrefs;

import java.util.List;

/**
 * The app's entry to the push client: configure and start, pause and resume.
 */
public final class PushManager {

    private PushManager() {
    }

    public static Builder setAppKey(String appKey) {
        return new Builder(appKey);
    }

    public static final class Builder {
        private final String appKey;
        private boolean debugMode;
        private boolean testEnv;
        private boolean switchOn = true;
        private String miPushAppId;
        private String miPushAppKey;

        Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder enableDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /** true connects to the test environment. */
        public Builder enableEnv(boolean testEnv) {
            this.testEnv = testEnv;
            return this;
        }

        public Builder enableSwitch(boolean switchOn) {
            this.switchOn = switchOn;
            return this;
        }

        /**
         * Credentials of the vendor channel. This client has no vendor channel, so they are only
         * kept with the builder.
         */
        public Builder withMiPush(String appId, String appKey) {
            this.miPushAppId = appId;
            this.miPushAppKey = appKey;
            return this;
        }

        /**
         * Saves the settings and starts the push service when the switch is on, or stops it.
         */
        public void start(Context context) {
            if (appKey == null || appKey.length() == 0) {
                throw new IllegalArgumentException("push app key can not be empty");
            }
            Context appContext = context.getApplicationContext();
            PushLog.debugEnabled = debugMode;
            PushSwitchPrefs.saveConfig(appContext, appKey, debugMode, testEnv);
            PushSwitchPrefs.savePushSwitch(appContext, switchOn);
            if (switchOn) {
                startService(appContext);
                reportCommand(appContext, PushCommandMessage.COMMAND_REGISTER);
            } else {
                stopService(appContext);
            }
        }
    }

    public static boolean isMainProcessName(Context context, int pid, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return packageName.equals(process.processName);
            }
        }
        return true;
    }

    public static void pausePush(Context context) {
        pausePush(context, true);
    }

    /**
     * Turns push off; with stopService the running service is told to stop at once, otherwise it
     * stops at its next start.
     */
    public static void pausePush(Context context, boolean stopService) {
        Context appContext = context.getApplicationContext();
        PushSwitchPrefs.savePushSwitch(appContext, false);
        if (stopService) {
            stopService(appContext);
        }
        reportCommand(appContext, PushCommandMessage.COMMAND_PAUSE);
    }

    public static void resumePush(Context context) {
        Context appContext = context.getApplicationContext();
        PushSwitchPrefs.savePushSwitch(appContext, true);
        startService(appContext);
        reportCommand(appContext, PushCommandMessage.COMMAND_RESUME);
    }

    private static void startService(Context context) {
        Intent intent = new Intent(PushController.ACTION_START);
        intent.setClass(context, PushService.class);
        try {
            context.startService(intent);
        } catch (Exception e) {
            PushLog.error("PushManager", "push service can not start: " + e);
        }
    }

    private static void stopService(Context context) {
        Intent intent = new Intent(PushController.ACTION_CALL);
        intent.setPackage(context.getPackageName());
        intent.putExtra("method", PushController.METHOD_STOP_SELF);
        context.sendBroadcast(intent);
    }

    private static void reportCommand(Context context, String command) {
        Intent intent = new Intent(SNPushMessageReceiver.ACTION_COMMAND_RESULT);
        intent.putExtra(SNPushMessageReceiver.EXTRA_COMMAND,
                new PushCommandMessage(command, PushCommandMessage.RESULT_SUCCESS, ""));
        SNPushMessageReceiver.deliver(context, intent);
    }
}
