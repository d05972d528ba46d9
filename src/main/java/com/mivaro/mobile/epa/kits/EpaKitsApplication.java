package com.mivaro.mobile.epa.kits;

import android.app.Application;

import com.mivaro.mobile.epa.kits.common.App_Config;

/**
 * Holds the host application for the wallet kits. The host hands it over once at start-up
 * (PayKernelApplication.setmContext); every kit that needs a context without being given one reads
 * it here.
 */
public class EpaKitsApplication {

    private static Application mContext;

    public static Application getInstance() {
        return mContext;
    }

    /**
     * Also reads the screen values (App_Config) of the device.
     */
    public static void setmContext(Application context) {
        EpaKitsApplication.mContext = context;
        if (context != null) {
            App_Config.init(context);
        }
    }
}
