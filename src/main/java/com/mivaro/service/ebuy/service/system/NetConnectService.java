package com.mivaro.service.ebuy.service.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;

/**
 * Tells whether the device is online.
 */
public class NetConnectService implements SuningService {

    private Context mContext;

    @Override
    public void onApplicationCreate(SNApplication app) {
        mContext = app.getApplication();
    }

    @Override
    public void onApplicationExit(SNApplication app) {
    }

    @Override
    public void onApplicationDestory(SNApplication app) {
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The Wi-Fi adapter's MAC address, or "" when it can't be read.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getMacAddress() {
        try {
            WifiManager wifi = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
