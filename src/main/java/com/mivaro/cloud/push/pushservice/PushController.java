package com.mivaro.cloud.push.pushservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.mivaro.cloud.push.pushservice.util.PushLog;
import com.mivaro.cloud.push.pushservice.util.PushSwitchPrefs;

/**
 * What PushService does with its start and the intents it receives. A false answer makes the
 * service stop itself.
 */
public final class PushController {

    private static final String TAG = "PushController";
    static final String ACTION_START = "com.mivaro.cloud.push.pushservice.action.START";
    static final String ACTION_CALL = "com.mivaro.cloud.push.pushservice.action.CALL";
    static final String METHOD_STOP_SELF = "method_stop_self";

    private static PushController instance;

    private final Context context;
    private final PushConnManager connManager;

    private PushController(Context context) {
        this.context = context;
        this.connManager = PushConnManager.getInstance();
        this.connManager.init(context);
    }

    public static synchronized PushController getInstance(Service service) {
        if (instance == null) {
            instance = new PushController(service.getApplicationContext());
        }
        return instance;
    }

    /**
     * Connects when push is switched on; false when it is off.
     */
    public boolean start() {
        if (!PushSwitchPrefs.getSavedPushSwitch(context)) {
            PushLog.info(TAG, "push is switched off");
            return false;
        }
        connManager.start();
        return true;
    }

    public boolean handleIntent(Intent intent) {
        if (intent == null || ACTION_START.equals(intent.getAction())) {
            return start();
        }
        String action = intent.getAction();
        if (ACTION_CALL.equals(action)) {
            if (METHOD_STOP_SELF.equals(intent.getStringExtra("method"))) {
                PushLog.info(TAG, "stop requested");
                return false;
            }
            return start();
        }
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action) || Intent.ACTION_PACKAGE_RESTARTED.equals(action)) {
            // another app that shared the connection went away: this one keeps its own
            return start();
        }
        return start();
    }

    public void stop() {
        connManager.stop();
    }
}
