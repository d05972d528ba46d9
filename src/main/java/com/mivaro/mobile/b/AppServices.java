package com.mivaro.mobile.b;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.base.SuningService;

/**
 * The app's services by name ("user", "location", "device_info", ...), as the cart module reaches
 * them (through the module manager).
 */
public final class AppServices {

    private AppServices() {
    }

    public static SuningService getService(String service) {
        return BaseModule.getService(service);
    }
}
