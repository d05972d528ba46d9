package com.mivaro.mobile.vfast.util;

import java.io.File;

/**
 * Files of the downloaded resources.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /**
     * Deletes the file, or the directory with everything in it; true when nothing is left.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
