package com.mivaro.mobile.mp;

import com.mivaro.mobile.msd.SuningApplication;

/** The host of the mini programs: the app they run in. */
public class SMPManager {

    private static final SMPManager INSTANCE = new SMPManager();

    public static SMPManager getInstance() {
        return INSTANCE;
    }

    /** The host app's package name, which names the mini programs' folder on the SD card. */
    public String getAppPackageName() {
        return SuningApplication.getInstance().getPackageName();
    }
}
