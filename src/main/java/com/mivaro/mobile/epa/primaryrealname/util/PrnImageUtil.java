package com.mivaro.mobile.epa.primaryrealname.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Picture files of the photo upload.
 */
public class PrnImageUtil {

    private static final int MAX_SIDE = 1600;

    /**
     * A JPEG copy of the picture, at most 1600 pixels a side, beside the original ("x.jpg" gives
     * "x_compressed.jpg").
     */
    public static File compressImage(File source) throws FileNotFoundException {
        Bitmap bitmap = decodeSampled(source, MAX_SIDE);
        if (bitmap == null) {
            throw new FileNotFoundException(source.getPath());
        }
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(source.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_compressed.jpg");
        FileOutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                // written as far as it went
            }
        }
        return target;
    }

    /**
     * The picture scaled down to about the screen's width.
     */
    public static Bitmap decodeBitmap(Context context, File file) {
        return decodeSampled(file, context.getResources().getDisplayMetrics().widthPixels);
    }

    private static Bitmap decodeSampled(File file, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        int longest = bitmap == null ? 0 : Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSide) {
            float scale = (float) maxSide / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            return scaled;
        }
        return bitmap;
    }

    /**
     * MD5 of the file's content as lower case hex; "" when it cannot be read.
     */
    public static String computeMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // read already
                }
            }
        }
    }
}
