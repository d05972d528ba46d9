package com.mivaro.maa.config;

/**
 * Switches of the acceleration that the server configuration may change.
 */
public final class ConfigFlags {

    /** Whether the proxy heartbeat keeps running while the app is in the background. */
    public static volatile boolean backCheckEnabled = true;

    private ConfigFlags() {
    }
}
