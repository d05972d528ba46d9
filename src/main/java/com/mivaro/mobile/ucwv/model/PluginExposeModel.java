package com.mivaro.mobile.ucwv.model;

import java.util.List;

/** A plugin that the app offers to every web page: its service name and its class. */
public class PluginExposeModel {

    private String pluginName;
    private String pluginClass;
    private List<String> urlFilters;

    public PluginExposeModel(String pluginName, String pluginClass) {
        this.pluginName = pluginName;
        this.pluginClass = pluginClass;
    }

    public PluginExposeModel(String pluginName, String pluginClass, List<String> urlFilters) {
        this(pluginName, pluginClass);
        this.urlFilters = urlFilters;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getPluginClass() {
        return pluginClass;
    }

    public void setPluginClass(String pluginClass) {
        this.pluginClass = pluginClass;
    }

    /** The url prefixes that the plugin watches; null for every url. */
    public List<String> getUrlFilters() {
        return urlFilters;
    }

    public void setUrlFilters(List<String> urlFilters) {
        this.urlFilters = urlFilters;
    }
}
