package com.mivaro.service.ebuy.service.base;

import com.mivaro.service.ebuy.SNApplication;

/**
 * A service the Application registers by name and tells of its creation and exit.
 */
public interface SuningService {

    void onApplicationCreate(SNApplication app);

    void onApplicationExit(SNApplication app);

    void onApplicationDestory(SNApplication app);
}
