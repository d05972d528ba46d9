package com.mivaro.mobile.ucwv.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Picture helpers of the web view screens. */
public class Utils {

    /** The folder where pictures taken or chosen for a page are kept (created when missing). */
    public static File getImageFilePath(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The bitmap as jpeg bytes. */
    public static byte[] bitmap2byteArr(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
