package com.mivaro.statistics.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File work of log uploads.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Writes content into dir/name and returns that path, or "" when it can not be written.
     */
    public static String buildPath(String content, String dir, String name) {
        File file = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write((content == null ? "" : content).getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /** A folder of that name in the app's cache, created if needed. */
    public static File getSubDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        clearDir(file);
        return file.delete();
    }

    /** Deletes what a folder holds and keeps the folder. */
    public static void clearDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    /**
     * Total size of the files under folder; counting stops once it passes maxSize bytes or maxCount
     * files, and the total so far is returned.
     */
    public static long getFolderSize(File folder, long maxSize, int maxCount) {
        long[] state = {0L, 0L};
        addSize(folder, maxSize, maxCount, state);
        return state[0];
    }

    private static void addSize(File file, long maxSize, int maxCount, long[] state) {
        if (state[0] > maxSize || state[1] > maxCount) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addSize(child, maxSize, maxCount, state);
                }
            }
        } else {
            state[0] += file.length();
            state[1]++;
        }
    }
}
