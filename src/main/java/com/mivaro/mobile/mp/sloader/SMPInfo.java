package com.mivaro.mobile.mp.sloader;

/** A mini program: its id and the version of its package. */
public class SMPInfo {

    private final String appId;
    private final String version;

    public SMPInfo(String appId, String version) {
        this.appId = appId;
        this.version = version;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }
}
