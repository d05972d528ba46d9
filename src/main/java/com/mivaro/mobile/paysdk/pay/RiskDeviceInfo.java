package com.mivaro.mobile.paysdk.pay;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.mivaro.mobile.paysdk.pay.common.utils.DeviceInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's details for the pay risk control that the store's checkout sends with an order:
 * getInstance() is the instance, getDeviceInfo() the details by name (all strings), or null while
 * the host hasn't given the cashier its Application (CashierApplication).
 */
public class RiskDeviceInfo {

    private static final RiskDeviceInfo instance = new RiskDeviceInfo();

    public static RiskDeviceInfo getInstance() {
        return instance;
    }

    public Map<String, Object> getDeviceInfo() {
        Application context = CashierApplication.getInstance();
        if (context == null) {
            return null;
        }
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("appVersionNo", DeviceInfoUtil.getVerName(context));
        info.put("deviceId", DeviceInfoUtil.getDeviceId());
        info.put("devAlias", Build.MODEL);
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        info.put("conType", network == null ? "" : network.getTypeName());
        info.put("packageName", context.getPackageName());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.put("srHeight", String.valueOf(metrics.heightPixels));
        info.put("srWidth", String.valueOf(metrics.widthPixels));
        info.put("sysVer", Build.VERSION.RELEASE);
        return info;
    }
}
