package com.mivaro.mobile.msd.common.utils;

import java.io.File;

/**
 * Folder removal.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Deletes the folder at the path with everything in it. */
    public static void delFolder(String folderPath) {
        delete(new File(folderPath));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
