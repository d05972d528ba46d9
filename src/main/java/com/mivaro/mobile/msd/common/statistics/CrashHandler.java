package com.mivaro.mobile.msd.common.statistics;

import android.content.Context;
import android.os.Build;

import com.mivaro.dl.ebuy.utils.Paths;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack of an uncaught exception, with the app version and device, to a file in the
 * exception folder, then hands the exception on to the handler that was there before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        File dir = new File(Paths.exceptionDirectory());
        if (!dir.exists() && !dir.mkdirs()) {
            SuningLog.e(TAG, ex);
            return;
        }
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            writer.println("time: " + time);
            if (context != null) {
                writer.println("package: " + context.getPackageName() + " "
                        + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            }
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
            ex.printStackTrace(writer);
        } catch (IOException | android.content.pm.PackageManager.NameNotFoundException e) {
            SuningLog.e(TAG, e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
