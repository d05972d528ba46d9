package com.mivaro.mobile.msd.common.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
