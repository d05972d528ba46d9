package com.mivaro.mobile.msd.host.initial;

/**
 * Runs the splash page's initializer off the main thread, then tells the callback.
 */
class SplashInitThread extends Thread {

    private final SplashActivty activity;
    private final SplashInitCallback callback;

    SplashInitThread(SplashActivty activity, SplashInitCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        activity.appInitializer.initialize();
        activity.runOnUiThread(callback);
    }
}
