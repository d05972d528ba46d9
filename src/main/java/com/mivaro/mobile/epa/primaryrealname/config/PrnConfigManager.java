package com.mivaro.mobile.epa.primaryrealname.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * The web pages of the real-name module for the current environment.
 */
public class PrnConfigManager {

    private static PrnConfigManager instance;

    public static synchronized PrnConfigManager getInstance() {
        if (instance == null) {
            instance = new PrnConfigManager();
        }
        return instance;
    }

    private String mpayHost() {
        switch (Environment_Config.mNetType) {
            case PRE:
            case PREJB:
            case PREXG:
                return "https://mpaypre.shoptest.example";
            case SIT:
            case SDB:
            case DEV:
                return "https://mpaysit.shoptest.example";
            default:
                return "https://mpay.shop.example";
        }
    }

    /**
     * The identity change page; the application's serial prefix is appended to it.
     */
    public String getChangeUrl() {
        return mpayHost() + "/epwm/identity/toIdentityChange.htm?serialPrefix=";
    }

    /**
     * The help page about changing identity information.
     */
    public String getHelpUrl() {
        return mpayHost() + "/epwm/identity/identityChangeHelp.htm";
    }
}
