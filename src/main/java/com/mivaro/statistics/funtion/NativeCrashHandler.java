package com.mivaro.statistics.funtion;

import android.content.Context;

/**
 * Native crash capture of libCloudytraceNativeCrash: registers signal handlers that write a crash
 * report into the app's files, which the next start sends.
 */
public final class NativeCrashHandler {

    public void registerForNativeCrash(Context context) {
        nRegisterForNativeCrash(context.getFilesDir().getAbsolutePath());
    }

    private native boolean nRegisterForNativeCrash(String reportDir);
}
