package com.mivaro.mobile.msd.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The cache folder on external storage before Android 2.2, built by hand as
 * Android/data/&lt;package&gt;/cache.
 */
public final class ExternalUnderFroyoUtils {

    private ExternalUnderFroyoUtils() {
    }

    public static File getDiskCacheDir(Context context, String uniqueName) {
        File base;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = new File(Environment.getExternalStorageDirectory(),
                    "Android/data/" + context.getPackageName() + "/cache");
        } else {
            base = context.getCacheDir();
        }
        File dir = new File(base, uniqueName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
