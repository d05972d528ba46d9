package com.mivaro.service.ebuy;

import android.app.Application;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * What the services see of the Application: the application and the registered services.
 */
public interface SNApplication {

    Application getApplication();

    UserService getUserService();

    LocationService getLocationService();

    DeviceInfoService getDeviceInfoService();

    NetConnectService getNetConnectService();

    SaleService getSaleService();

    TransactionService getTransactionService();

    SuningDBHelper getSuningDBHelper();
}
