package com.mivaro.mobile.epa.riskinfomodule;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.riskinfomodule.device.AppInfo;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceFpManager2;
import com.mivaro.mobile.epa.riskinfomodule.device.LocationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The risk information that wallet requests carry: the device fingerprint token, where the device
 * is, its motion and battery, and what the environment check found (root, emulator, debugger).
 * init must run once with the host's details before the values mean anything.
 */
public class RiskInfoHelper {

    private static Context appContext;
    private static SourceConfig.SourceType sourceType;
    private static String hostToken;
    private static String session;
    private static float[] lastAcceleration;
    private static boolean sensorRegistered;

    public static void init(String appCode, SourceConfig.SourceType sourceType, String appVersion, String deviceMode, Context context) {
        init(appCode, sourceType, appVersion, deviceMode, context, null);
    }

    /**
     * appVersion is the host's version (some hosts pass their city code there); deviceMode the
     * device model for the fingerprint, empty for this device's model.
     */
    public static void init(String appCode, SourceConfig.SourceType sourceType, String appVersion, String deviceMode,
                            Context context, String channel) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        RiskInfoHelper.sourceType = sourceType;
        session = UUID.randomUUID().toString().replace("-", "");
        AppInfo.setAppId(appCode);
        AppInfo.setAppVersion(appVersion);
        AppInfo.setChannelId(channel);
        AppInfo.setOsVersion(Build.VERSION.RELEASE);
        AppInfo.initPlatformName(appContext);
        registerSensor();
        DeviceFpManager2.getInstance(TextUtils.isEmpty(deviceMode) ? Build.MODEL : deviceMode);
    }

    public static boolean isAvailable() {
        return appContext != null;
    }

    public static SourceConfig.SourceType getSourceType() {
        return sourceType;
    }

    /**
     * The token the host gave, or else the fingerprint module's; "" before either exists.
     */
    public static String getToken() {
        if (!TextUtils.isEmpty(hostToken)) {
            return hostToken;
        }
        return getDfpToken();
    }

    public static void setToken(String token) {
        hostToken = token;
    }

    /**
     * The device fingerprint token; "" before init or while the first one is being fetched.
     */
    public static String getDfpToken() {
        if (appContext == null) {
            return "";
        }
        return DeviceFpManager2.getInstance(Build.MODEL).getToken();
    }

    public static String getFingerprintToken() {
        return getDfpToken();
    }

    public static String getSession() {
        return session == null ? "" : session;
    }

    public static void setLocationInfo(double longitude, double latitude, String province, String city) {
        LocationInfo.getInstance().setLongitude(longitude);
        LocationInfo.getInstance().setLatitude(latitude);
        LocationInfo.getInstance().setAddress(province);
        LocationInfo.getInstance().setCity(city);
    }

    public static double getLongitude() {
        return LocationInfo.getInstance().getLongitude();
    }

    public static double getLatitude() {
        return LocationInfo.getInstance().getLatitude();
    }

    public static String getProvince() {
        return LocationInfo.getInstance().getAddress();
    }

    public static String getCity() {
        return LocationInfo.getInstance().getCity();
    }

    private static List<String> detectRisks() {
        List<String> risks = new ArrayList<>();
        if (DeviceInfoUtil.isRoot()) {
            risks.add("root");
        }
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator") || "sdk".equals(Build.PRODUCT)) {
            risks.add("emulator");
        }
        if (Debug.isDebuggerConnected()) {
            risks.add("debugger");
        }
        if (appContext != null && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            risks.add("debuggable");
        }
        return risks;
    }

    /**
     * The number of risks the environment check finds; 0 for a clean device.
     */
    public static int getLevel() {
        return detectRisks().size();
    }

    /**
     * The names of the risks found, comma separated; "" for a clean device.
     */
    public static String getFlag() {
        return TextUtils.join(",", detectRisks());
    }

    /**
     * The environment check and the device facts as a JSON text.
     */
    public static String getDetectInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("level", getLevel());
            info.put("flag", getFlag());
            info.put("root", DeviceInfoUtil.isRoot() ? "1" : "0");
            info.put("model", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("platform", AppInfo.getPlatformName());
            info.put("appVersion", AppInfo.getAppVersion());
            info.put("session", getSession());
        } catch (Exception e) {
            // JSONObject.put fails only on bad numbers
        }
        return info.toString();
    }

    private static void registerSensor() {
        if (sensorRegistered || appContext == null) {
            return;
        }
        SensorManager sm = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            return;
        }
        sensorRegistered = sm.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                lastAcceleration = event.values.clone();
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private static String acceleration(int axis) {
        float[] values = lastAcceleration;
        return values == null || values.length <= axis ? "" : String.valueOf(values[axis]);
    }

    public static String getSensorX() {
        return acceleration(0);
    }

    public static String getSensorY() {
        return acceleration(1);
    }

    public static String getSensorZ() {
        return acceleration(2);
    }

    /**
     * Battery charge in percent, "" when unknown.
     */
    public static String getBatteryPercent() {
        if (appContext == null) {
            return "";
        }
        Intent battery = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "";
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return "";
        }
        return String.valueOf(level * 100 / scale);
    }
}
