package com.mivaro.service.ebuy.service.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;

/**
 * What the app knows of the device and of itself: version, device id, screen size, and the
 * user's sound and vibration choices.
 */
public class DeviceInfoService implements SuningService {
    private static final String TAG = "DeviceInfoService";

    private static final String KEY_FIRST_ENTER_VERSION = "first_enter_version";
    private static final String KEY_VOICE_ENABLED = "device_voice_enabled";
    private static final String KEY_VIBRATE_ENABLED = "device_vibrate_enabled";

    /** the Android release, e.g. "9" */
    public static final String SYS_VERSION = Build.VERSION.RELEASE;

    /** the app's version name, e.g. "2.3.0" */
    public String versionName = "";

    /** the version name without its dots, e.g. "230" */
    public String versionNameDM = "";

    public int versionCode;

    public String deviceId = "";

    /** the sales channel the app was built for (the manifest's CHANNEL meta-data), or "" */
    public String channelID = "";

    /** the screen's density (pixels a dp) */
    public float density = 1f;

    private Context mContext;

    @Override
    public void onApplicationCreate(SNApplication app) {
        mContext = app.getApplication();
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(TAG, e);
        }
        versionNameDM = versionName.replace(".", "");
        deviceId = getTelphoneIMEI(mContext);
        density = mContext.getResources().getDisplayMetrics().density;
        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = appInfo.metaData == null ? null : appInfo.metaData.get("CHANNEL");
            channelID = channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(TAG, e);
        }
    }

    @Override
    public void onApplicationExit(SNApplication app) {
    }

    @Override
    public void onApplicationDestory(SNApplication app) {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getTelphoneIMEI(context);
        }
        return deviceId;
    }

    /**
     * The device's IMEI where the app may read it, else its Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getTelphoneIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            SuningLog.w(TAG, "no IMEI: " + e.getMessage());
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * True on the first start of this version of the app; the start is recorded, so later calls
     * give false.
     */
    public boolean isFirstEnterApp() {
        SuningSP sp = SuningSP.getInstance();
        boolean first = !versionName.equals(sp.getPreferencesVal(KEY_FIRST_ENTER_VERSION, ""));
        if (first) {
            sp.putPreferencesVal(KEY_FIRST_ENTER_VERSION, versionName);
        }
        return first;
    }

    public boolean isVoiceEnabled() {
        return SuningSP.getInstance().getPreferencesVal(KEY_VOICE_ENABLED, true);
    }

    public void setVoiceEnabled(boolean enabled) {
        SuningSP.getInstance().putPreferencesVal(KEY_VOICE_ENABLED, enabled);
    }

    public boolean isVibrateEnabled() {
        return SuningSP.getInstance().getPreferencesVal(KEY_VIBRATE_ENABLED, true);
    }

    public void setVibrateEnabled(boolean enabled) {
        SuningSP.getInstance().putPreferencesVal(KEY_VIBRATE_ENABLED, enabled);
    }
}
