package com.mivaro.mobile.epa.paypwdmanager;

import android.app.Application;

/**
 * Holds the host application for the pay password module.
 */
public class PpmApplication {

    private static Application ppmApplication;

    public static Application getPpmApplication() {
        return ppmApplication;
    }

    public static void setPpmApplication(Application application) {
        PpmApplication.ppmApplication = application;
    }
}
