package com.mivaro.mobile.sdk.b;

import com.mivaro.mobile.sdk.persistent.IPersistentStore;

/**
 * The app's environment configuration: what the sdk asks of the app it runs in. The last
 * configuration constructed is kept in {@link #instance}.
 */
public abstract class AppEnvConfig {

    public static AppEnvConfig instance;

    public AppEnvConfig() {
        instance = this;
    }

    public abstract IPersistentStore getPersistentStore();

    public abstract String getAppProperty(String key);

    public abstract String getVersion();

    public abstract int getPixelsPerInch();

    public double getScreenDensityScale() {
        return 1.0d;
    }

    public String getNetworkType() {
        return "Unknown";
    }
}
