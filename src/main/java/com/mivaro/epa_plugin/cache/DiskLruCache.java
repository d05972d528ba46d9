/*
 * Keeps bitmaps as files named after the hash code of their key in one directory. Key-to-path
 * pairs are tracked in an access-ordered map, so the least recently used entry comes first.
 * Lookups fall back to a file already on disk and add it to the map. Each successful put writes a
 * compressed file and records its size. It then removes the oldest entries while the cache holds
 * more than 512 files or more bytes than maxSize, at most four per put. get and put lock on the
 * map.
 */
package com.mivaro.epa_plugin.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivaro.epa_plugin.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 磁盘缓存
 * */
public final class DiskLruCache {

    //缓存图片
    private Map<String, String> entries = new LinkedHashMap<>(16, 0.75f, true);
    //当前缓存
    private int currentSize;
    //缓存文件数
    private int fileCount;
    //最大缓存
    private long maxSize;
    //缓存目录
    private File cacheDir;
    /**
     * The format and quality are passed to Bitmap.compress on every write.
     */
    private Bitmap.CompressFormat compressFormat;
    private int quality;

    private static final FilenameFilter cacheFileFilter = new FilenameFilter() {
        @Override
        public boolean accept(File file, String name) {
            return name.startsWith("cache_");
        }
    };

    public DiskLruCache(File cacheDir, long maxSize, Bitmap.CompressFormat compressFormat, int quality) {
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    //根据 文件、HTTP 路径 获取文件路径
    public static String getCacheFilePath(File dir, String key) {
        // The file name is only the key's hashCode, so "abc" maps to dir/96354, and two keys with
        // equal hash codes share one file.
        return dir.getAbsolutePath() + File.separator + key.hashCode();
    }

    /**
     * 判断对应key的图是否被缓存
     */
    public boolean hasCached(String imageUrl) {

        boolean isCached = false;

        if (entries.containsKey(imageUrl)) {

            return true;
        }

        String filePath = DiskLruCache.getCacheFilePath(cacheDir, imageUrl);
        File cachedFile = new File(filePath);

        // A file left on disk from earlier use is added to the map, and its size is added to
        // currentSize.
        if (cachedFile.exists()) {

            this.addEntry(imageUrl, filePath);
            isCached = true;
        } else {

            isCached = false;
        }

        return isCached;
    }

    //获取Bitmap
    public Bitmap getBitmap(String imageUrl) {

        synchronized (entries) {

            Bitmap result = null;
            String cachedFile = entries.get(imageUrl);
            // The map lookup counts as an access and moves the key to the end of the order.
            // decodeFile returns null if the file is gone or cannot be decoded.
            if (cachedFile != null) {

                Logger.debug("DiskLruCache","Disk cache hit");
                return BitmapFactory.decodeFile(cachedFile);
            } else {

                String filePath = getCacheFilePath(cacheDir, imageUrl);
                File file = new File(filePath);
                if (file.exists()) {

                    this.addEntry(imageUrl, filePath);
                    Logger.debug("DiskLruCache","Disk cache hit (existing file)");
                    return BitmapFactory.decodeFile(filePath);
                }
            }

            return result;
        }
    }

    //存储
    public void put(String url, Bitmap bitmap) {

        synchronized (entries) {

            String existingFile = entries.get(url);
            // A key already in the map is not written again, so put never replaces a stored image.
            if (existingFile == null)  {

                try {

                    String file = DiskLruCache.getCacheFilePath(cacheDir, url);
                    // The entry is recorded only when compress reports success.
                    if (this.writeBitmap(bitmap, file)) {

                        this.addEntry(url, file);
                        this.flushCache();
                    }
                } catch (FileNotFoundException e) {

                    Logger.error("DiskLruCache", "Error in put: " + e.getMessage());
                } catch (IOException e) {

                    Logger.error("DiskLruCache", "Error in put: " + e.getMessage());
                }
            }
        }
    }

    //每次最多删除4张缓存图
    private void flushCache() {

        Map.Entry<String, String> eldestEntry;
        File eldestFile;
        long eldestFileSize;
        int count = 0;
        //  缓存超过阀值时，最多移除4张图
        while (count < 4 && !entries.isEmpty() &&
                (fileCount > 512 ||
                        currentSize > maxSize)) {

            // The first entry of the access-ordered map is the least recently used one.
            eldestEntry = entries.entrySet().iterator().next();
            eldestFile = new File(eldestEntry.getValue());
            // The length is read before the file is deleted; a file that is already gone counts as
            // 0 bytes.
            eldestFileSize = eldestFile.length();

            entries.remove(eldestEntry.getKey());
            eldestFile.delete();

            fileCount = entries.size();
            currentSize -= eldestFileSize;

            count++;

            Logger.debug("DiskLruCache", "flushCache - Removed cache file, " + eldestFile + ", " +
                    eldestFileSize);
        }

    }

    private void addEntry(String key, String file) {

        // The size is read after the file is written, so the stored size is the compressed size on
        // disk.
        long fileSize	= new File(file).length();
        entries.put(key, file);
        fileCount = entries.size();
        currentSize += fileSize;
    }

    //写入文件系统
    private boolean writeBitmap(Bitmap bitmap, String path) throws IOException, FileNotFoundException {

        OutputStream out = null;
        try {

            // Output is buffered in 8 KB blocks and closed in finally, even when compress throws.
            out = new BufferedOutputStream(new FileOutputStream(path), 8192);
            return bitmap.compress(compressFormat, quality, out);
        } finally {

            if (out != null) {

                out.close();
            }
        }
    }

}
