package com.mivaro.mobile.msd.host.initial;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;

/**
 * What the app needs before its pages: the configuration (hosts, preferences, database), made once.
 */
class AppInitializer {

    private final SuningEBuyApplication application;

    AppInitializer(SuningEBuyApplication application) {
        this.application = application;
    }

    void initialize() {
        synchronized (AppInitializer.class) {
            if (SuningEBuyConfig.getInstance() == null) {
                new SuningEBuyConfig(application);
            }
        }
    }
}
