package com.mivaro.cloud.push.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.cloud.push.pushservice.util.PushLog;

/**
 * Base of the app's push receiver. The push client broadcasts to this app's package; the app
 * declares its subclass in the manifest for the ACTION_* actions below and overrides the
 * callbacks it needs.
 */
public class SNPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.mivaro.cloud.push.pushservice.action.RECEIVE_MESSAGE";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.mivaro.cloud.push.pushservice.action.NOTIFICATION_CLICKED";
    public static final String ACTION_COMMAND_RESULT = "com.mivaro.cloud.push.pushservice.action.COMMAND_RESULT";
    public static final String ACTION_SERVICE_STARTED = "com.mivaro.cloud.push.pushservice.action.SERVICE_STARTED";
    public static final String EXTRA_MESSAGE = "push_message";
    public static final String EXTRA_COMMAND = "push_command";

    private static final String TAG = "SNPushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_COMMAND_RESULT.equals(action)) {
            onCommandResult(context, (PushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND));
        } else if (ACTION_SERVICE_STARTED.equals(action)) {
            onStartPushService(context);
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onNotificationMessageClicked(context, (PushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            PushMessage message = (PushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
            if (ignoreAllPushMessage()) {
                PushLog.info(TAG, "messages are switched off, dropped " + message);
                return;
            }
            onReceiveMessage(context, message);
            if (message != null && message.getNotifyType() == PushMessage.TYPE_NOTIFICATION) {
                int notifyId = showNotification(context, message, intent);
                if (notifyId != 0) {
                    onNotificationMessageArrived(context, message);
                }
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
    }

    /** True to drop every message before any callback sees it. */
    public boolean ignoreAllPushMessage() {
        return false;
    }

    public void onCommandResult(Context context, PushCommandMessage message) {
    }

    public void onReceiveMessage(Context context, PushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, PushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, PushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, PushMessage message) {
    }

    public void onStartPushService(Context context) {
    }

    /**
     * Shows a notification message; returns its notify id, or 0 when nothing was shown.
     */
    protected int showNotification(Context context, PushMessage pushMessage, Intent pushServiceIntent) {
        return 0;
    }

    /**
     * Broadcasts to this app's push receiver.
     */
    static void deliver(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
