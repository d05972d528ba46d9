package com.mivaro.mobile.msd;

import com.mivaro.service.ebuy.SNApplication;

/**
 * The application under the name the init services use: the one instance of SuningApplication.
 */
public final class NSApplication {

    private NSApplication() {
    }

    public static SuningApplication getInstance() {
        return SuningApplication.getInstance();
    }

    public static SNApplication getApp() {
        return SuningApplication.getInstance();
    }
}
