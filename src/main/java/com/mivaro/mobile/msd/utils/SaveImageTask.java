package com.mivaro.mobile.msd.utils;

import com.mivaro.mobile.sdk.logger.LogX;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes the bytes of a loaded image to the SD card cache under its cache name. */
class SaveImageTask implements Runnable {

    private final AsyncImageLoader loader;
    private final String url;
    private final byte[] data;

    SaveImageTask(AsyncImageLoader loader, String url, byte[] data) {
        this.loader = loader;
        this.url = url;
        this.data = data;
    }

    @Override
    public void run() {
        if (loader.mCacheType != AsyncImageLoader.CacheType.MEMORY_SDCARD || data == null) {
            return;
        }
        File file = new File(AsyncImageLoader.getImagePath(url));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            LogX.e("SaveImageTask", url + " not saved: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogX.e("SaveImageTask", e.getMessage());
                }
            }
        }
    }
}
