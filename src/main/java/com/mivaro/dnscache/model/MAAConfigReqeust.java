package com.mivaro.dnscache.model;

/**
 * Body element of the config request: which application asks.
 */
public final class MAAConfigReqeust {
    public String appId;

    public MAAConfigReqeust(String appId) {
        this.appId = appId;
    }
}
