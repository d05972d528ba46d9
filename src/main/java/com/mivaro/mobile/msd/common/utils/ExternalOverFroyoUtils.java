package com.mivaro.mobile.msd.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The cache folder on external storage, from the API the system offers since Android 2.2.
 */
public final class ExternalOverFroyoUtils {

    private ExternalOverFroyoUtils() {
    }

    /** A folder named uniqueName in the app's external cache, or in its internal cache. */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cache = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cache = context.getExternalCacheDir();
        }
        if (cache == null) {
            cache = context.getCacheDir();
        }
        File dir = new File(cache, uniqueName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
