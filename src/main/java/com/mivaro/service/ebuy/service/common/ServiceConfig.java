package com.mivaro.service.ebuy.service.common;

/**
 * Whether the services' own network calls are on.
 */
public class ServiceConfig {

    private static final ServiceConfig instance = new ServiceConfig();

    private boolean enabled;

    public static ServiceConfig getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
