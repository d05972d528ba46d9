package com.mivaro.mobile.epa.fingerprintsdk;

import android.app.Application;

/**
 * Holds the host application for the fingerprint pay module.
 */
public class FpApplication {

    private static Application fpApplication;

    public static Application getFpApplication() {
        return fpApplication;
    }

    public static void setFpApplication(Application application) {
        FpApplication.fpApplication = application;
    }
}
