package com.mivaro.mobile.msd.host.initial;

/**
 * The app is initialized: the splash page leads on (guide, ad page or home).
 */
class SplashInitCallback implements Runnable {

    private final SplashActivty activity;

    SplashInitCallback(SplashActivty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.enterEbuyApplication();
        }
    }
}
