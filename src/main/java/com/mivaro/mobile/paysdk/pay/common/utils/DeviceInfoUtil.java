package com.mivaro.mobile.paysdk.pay.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.mivaro.mobile.paysdk.pay.CashierApplication;

/**
 * What the cashier sends about the device: the app's version name, the device id, sizes.
 */
public class DeviceInfoUtil {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device's Android id; "" when there is none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(CashierApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static int dip2px(float dp) {
        float density = CashierApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
