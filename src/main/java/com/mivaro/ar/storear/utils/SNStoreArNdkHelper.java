/*
 * Declares native functions from the alpha_video library, which is loaded when the class
 * initializes; ArCipher takes its IV and activity code from getIVStr and getACTCODE0818.
 */
package com.mivaro.ar.storear.utils;

import android.graphics.Bitmap;

/**
 * 帮助加载 ndk 加解密
 */
public class SNStoreArNdkHelper {

    static {
        try {
            System.loadLibrary("alpha_video");//so文件名字
        } catch (Exception e) {
            ArLog.logError(null, e);
        }
    }

    /**
     * 功能:获得actcode0818的值
     */
    public static native String getACTCODE0818(String seedDeviceInfo);

    public static native String getIVStr();

    public static native void convertBmp2Bmp(Bitmap src, Bitmap dst);
}
