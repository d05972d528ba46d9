package com.mivaro.cloud.push.pushservice;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.mivaro.cloud.push.pushservice.util.PushLog;
import com.mivaro.cloud.push.pushservice.util.PushSwitchPrefs;

import java.util.UUID;

/**
 * Facts about the app and device the push client reports: package, app key, device id.
 */
public final class PushEnvironment {

    private static final PushEnvironment instance = new PushEnvironment();

    private Context context;
    private String deviceId;

    private PushEnvironment() {
    }

    public static PushEnvironment getInstance() {
        return instance;
    }

    public synchronized void init(Context appContext) {
        this.context = appContext;
        PushLog.debugEnabled = PushSwitchPrefs.isDebug(appContext);
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return PushSwitchPrefs.getAppKey(context);
    }

    /**
     * ANDROID_ID, or a random id kept in the app's preferences where that is missing.
     */
    public synchronized String getDeviceId() {
        if (deviceId == null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                android.content.SharedPreferences prefs = context.getSharedPreferences("push_device", Context.MODE_PRIVATE);
                id = prefs.getString("device_id", null);
                if (id == null) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString("device_id", id).commit();
                }
            }
            deviceId = context.getPackageName() + "_" + id;
        }
        return deviceId;
    }
}
