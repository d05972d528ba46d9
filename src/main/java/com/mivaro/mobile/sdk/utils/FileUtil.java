package com.mivaro.mobile.sdk.utils;

import java.io.File;

/** File helpers. */
public class FileUtil {

    /**
     * Deletes a file or a folder with what it holds. The file is renamed first, so that a new
     * file of the same name can be written while the old one is still going.
     */
    public static boolean deleteFileSafely(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File target = new File(file.getParent(), file.getName() + "." + System.currentTimeMillis() + ".del");
        if (!file.renameTo(target)) {
            target = file;
        }
        return delete(target);
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
