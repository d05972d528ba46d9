package com.mivaro.mobile.ebuy.member.myebuy;

import android.content.Context;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;

/**
 * What the member pages need of the app: its context and services, through the module manager.
 */
public final class AppHolder {

    private static final AppHolder instance = new AppHolder();

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return BaseModule.getApplication();
    }

    public DeviceInfoService getDeviceInfo() {
        return BaseModule.getDeviceInfoService();
    }

    public TransactionService getTransactionService() {
        return BaseModule.getTransactionService();
    }
}
