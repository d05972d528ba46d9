package com.mivaro.service.ebuy.service.sale;

import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;

/**
 * Remembers where the user came into a sale from (the first-level source), for the orders it
 * leads to.
 */
public class SaleService implements SuningService {

    private String oneLevelSource = "";

    @Override
    public void onApplicationCreate(SNApplication app) {
    }

    @Override
    public void onApplicationExit(SNApplication app) {
    }

    @Override
    public void onApplicationDestory(SNApplication app) {
    }

    public void setOneLevelSource(String source) {
        oneLevelSource = source == null ? "" : source;
    }

    public String getOneLevelSource() {
        return oneLevelSource;
    }
}
