package com.mivaro.mobile.sdk.webview.plugin;

/** A plugin the web view offers: the service name that pages call and the class that serves it. */
public class PluginEntry {

    public final String service;
    public final String pluginClass;
    public final boolean onload;

    public PluginEntry(String service, String pluginClass, boolean onload) {
        this.service = service;
        this.pluginClass = pluginClass;
        this.onload = onload;
    }

    public PluginEntry(String service, String pluginClass) {
        this(service, pluginClass, false);
    }
}
