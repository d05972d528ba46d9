/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getCacheSize sums file lengths recursively with getFolderSize and
 * turns the byte count into text such as "1.50MB" with formatSize. clearCache deletes both trees
 * with deleteRecursive.
 */
package com.mivaro.mobile.msd.base.upgrade.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清除缓存工具类
 *
 */

public class CacheUtil {
    //获取缓存
    public static String getCacheSize(Context context) {
        long cacheSize = 0;
        try {
            // An exception here keeps the size summed so far, so a failure yields a partial or
            // "0K" text instead of an error.
            cacheSize = getFolderSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatSize(cacheSize);
    }

    //清除缓存
    public static void clearCache(Context context) {
        deleteRecursive(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; deleteRecursive then does nothing and returns
            // false.
            deleteRecursive(context.getExternalCacheDir());
        }
    }
    /**
     * 递归方式删除文件或目录
     *
     * @param file 要删除的文件或目录
     * @return 是否删除成功
     */
    private static boolean deleteRecursive(File file) {
        boolean bRet = false;
        if(file != null){
            // The directory passed in is deleted as well, not only its contents.
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    bRet = deleteRecursive(new File(file, children[i]));
                    // Stops at the first child that cannot be deleted and returns false, leaving
                    // the remaining children and the directory itself in place.
                    if (!bRet) {
                        return false;
                    }
                }
            }
            bRet = file.delete();
        }
        return bRet;
    }

    /**
     * 递归方式计算文件的大小
     *
     * @param dir 目录
     * @return 大小（字节）
     * @throws Exception
     */
    public static long getFolderSize(File dir) throws Exception {
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            // Any exception, such as listFiles returning null for a missing or unreadable
            // directory, is caught, and the sum reached so far is returned.
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 at each step and uses the first unit whose value is below 1, then rounds
     * half up to two places. For example, 1,572,864 bytes gives 1536 KB, then 1.5 MB, so the
     * result is "1.50MB". Anything under 1024 bytes gives "0K".
     */
    public static String formatSize(double size){
        double kiloByte = size / 1024;
        if(kiloByte < 1) {//不够1K，以0K为单位
           String result = "0K";
            return result;
        }

        double megaByte = kiloByte /1024;
        if(megaByte < 1)
        {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte /1024;
        if(gigaByte < 1)
        {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte /1024;
        if(teraBytes < 1)
        {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
