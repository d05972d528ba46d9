package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Image rules and helpers of the real-name upload: which pictures are accepted and how they are
 * read, turned upright and scaled before upload.
 */
public class AuthApiConfig {

    /** Largest picture accepted, 10 MB. */
    private static final long MAX_FILE_SIZE = 10L * 1024 * 1024;

    /**
     * The file path behind a picked picture: the path of a file URI, else the media store's data
     * column.
     */
    public String getPath(Activity activity, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column != -1 && cursor.moveToFirst()) {
                String path = cursor.getString(column);
                if (path != null) {
                    return path;
                }
            }
            return uri.getPath();
        } finally {
            cursor.close();
        }
    }

    public boolean checkFileSize(File file) {
        return file.exists() && file.length() <= MAX_FILE_SIZE;
    }

    public boolean checkImageFormat(File file) {
        String extension = getFileExtension(file);
        return "jpg".equals(extension) || "jpeg".equals(extension) || "png".equals(extension)
                || "bmp".equals(extension);
    }

    /**
     * Lower-case extension without the dot, e.g. "jpg"; "" when the name has none.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * The rotation recorded in the picture's EXIF data: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            LogUtils2.error(e);
            return 0;
        }
    }

    /**
     * The largest power of two that keeps both sides at or above the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Bytes the bitmap's pixels take.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }
}
