/*
 * Measures and clears the app's internal cache directory, and the external one only while external
 * storage is mounted. Sizes are summed recursively in bytes and then turned into a short text with
 * two decimals.
 */
package com.mivaro.mobile.msd.base.upgrade.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Description: 清缓存类
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long cacheSize = 0;
        try {
            cacheSize = getFileSize(context.getCacheDir());
            // The external cache is counted only while the media is mounted, so an unmounted card
            // adds nothing to the total.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += getFileSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception leaves the bytes summed so far, so a failure at the start gives "0K".
        return formatSize(cacheSize);
    }

    /**
     * The delete result is ignored, and the cache directories themselves are removed along with
     * their contents.
     */
    public static void clearCache(Context context) {
        deleteRecursive(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除文件或目录，任一子项删除失败即返回false
     */
    private static boolean deleteRecursive(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            String[] children = file.list();
            // Stops at the first child that fails, leaving later siblings in place and the parent
            // undeleted.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // A directory is removed only after every child is gone, because delete fails on a
        // non-empty directory.
        return file.delete();
    }


    public static long getFileSize(File f) {
        long size = 0;
        try {
            // If f is a plain file or cannot be listed, the exception is caught and 0 is returned.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Example: 1536 bytes gives 1.5 KB, which prints as "1.50KB". Anything under 1024 bytes prints
     * as "0K".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024.0;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            // Rounding mode 4 is half-up, so 1.005 becomes 1.01.
            return result1.setScale(2, 4).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024.0;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, 4).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024.0;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, 4).toPlainString() + "GB";
        }

        // Unlike the smaller units, the double is passed directly, so its full binary value is
        // what gets rounded.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, 4).toPlainString() + "TB";
    }
}
