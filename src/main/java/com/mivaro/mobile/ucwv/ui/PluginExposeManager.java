package com.mivaro.mobile.ucwv.ui;

import com.mivaro.mobile.ucwv.model.PluginExposeModel;

import java.util.ArrayList;
import java.util.List;

/** The plugins and the user agent part that the app gives every web view it opens. */
public class PluginExposeManager {

    private static PluginExposeManager instance;
    private static String selfishUA;

    private List<PluginExposeModel> pluginClazzes = new ArrayList<PluginExposeModel>();

    public static synchronized PluginExposeManager newInstance() {
        if (instance == null) {
            instance = new PluginExposeManager();
        }
        return instance;
    }

    public List<PluginExposeModel> getPluginClazzes() {
        return pluginClazzes;
    }

    public void setPluginClazzes(List<PluginExposeModel> pluginClazzes) {
        this.pluginClazzes = pluginClazzes == null ? new ArrayList<PluginExposeModel>() : pluginClazzes;
    }

    /** The part that replaces the first ";" of the web view's user agent, or null. */
    public static String getSelfishUA() {
        return selfishUA;
    }

    public static void setSelfishUA(String ua) {
        selfishUA = ua;
    }
}
