package com.mivaro.service.ebuy.service.system;

import android.content.Context;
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
}
