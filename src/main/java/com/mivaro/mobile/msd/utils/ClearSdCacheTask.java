package com.mivaro.mobile.msd.utils;

import com.mivaro.mobile.sdk.utils.Paths;

import java.io.File;

/** Deletes the image files that AsyncImageLoader saved on the SD card. */
class ClearSdCacheTask implements Runnable {

    @Override
    public void run() {
        File dir = new File(Paths.networkCacheDirectory());
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
