package com.mivaro.mobile.b;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

/**
 * The app's services as the cart module reaches them (through the module manager).
 */
public final class DeviceServices {

    private DeviceServices() {
    }

    public static DeviceInfoService getDeviceInfoService() {
        return BaseModule.getDeviceInfoService();
    }
}
