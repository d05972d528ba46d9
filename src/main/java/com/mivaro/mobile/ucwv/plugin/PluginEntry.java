package com.mivaro.mobile.ucwv.plugin;

import java.util.List;

/** A plugin the web view offers: the service name that pages call and the class that serves it. */
public class PluginEntry {

    public final String service;
    public final String pluginClass;
    public final boolean onload;
    private List<String> urlFilters;

    public PluginEntry(String service, String pluginClass, boolean onload) {
        this.service = service;
        this.pluginClass = pluginClass;
        this.onload = onload;
    }

    public PluginEntry(String service, String pluginClass, boolean onload, List<String> urlFilters) {
        this(service, pluginClass, onload);
        this.urlFilters = urlFilters;
    }

    /** The url prefixes whose loads the plugin may take over; null for every url. */
    public List<String> getUrlFilters() {
        return urlFilters;
    }
}
