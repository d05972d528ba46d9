/*
 * Static helpers for pictures stored on the device. One helper loads a file into an ImageView
 * through ImageLoader, falling back to a resource id; another queries MediaStore for one row per
 * album. The main path, getBitmapShowFromSd, picks a decode sample rate from the file size with
 * getSimpleSize and decodes the file. It then passes the bitmap to imageZoom, which re-encodes it
 * as JPEG at a quality chosen from its encoded size. Finally zoomImage fits the longer side within
 * 640 pixels.
 */
package com.mivaro.mobile.msd.common.utils;

import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片Bitmap相关公用方法类
 *
 */
public final class BitmapUtils {

    /**
     * 使用ImageLoader本地加载图片，加载完成后无需对View做其他处理
     *
     * @param imageLoader  ImageLoader实例
     * @param context      上下文
     * @param imageView    ImageView View对象
     * @param localUrl     URI格式图片地址
     * @param defaultResId int 缺省资源文件Id
     * @param width        int 图片要显示的宽度(图片大小小于该值，进行放大；大于该值，进行缩小)
     * @param height       int 图片要显示的高度(图片大小小于该值，进行放大；大于该值，进行缩小)
     */
    public static void loadImageWithImageLoaderFromSD(ImageLoader imageLoader,
                                                      Context context, ImageView imageView, String localUrl, int defaultResId, int width,
                                                      int height, ImageLoader.OnLoadCompleteListener listener) {
        // A null ImageView makes the call do nothing. An empty or null path shows defaultResId
        // directly and never invokes the loader or the listener.
        if (imageView != null) {
            if (!TextUtils.isEmpty(localUrl)) {
                imageLoader.loadImageFromSD(false, localUrl, imageView, defaultResId, width, height, listener);
            } else {
                imageView.setImageResource(defaultResId);
            }
        }
    }

    /**
     * Make a cursor for the available folders list.
     */
    public static Cursor queryImageFolderList(Activity activity) {
        ContentResolver cr = activity.getContentResolver();
        // The count(_id) column is aliased count, so callers can read each album's image total
        // under that name.
        String[] columns = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "count(_id) as count"};
        // 借助selection拼出GROUP BY，按相册分组
        String selectionStr = "0==0" + ") GROUP BY (" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
        String sort = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        // The provider places the selection inside the parentheses of its WHERE clause, so the
        // text reads as WHERE (0==0) GROUP BY (bucket name), giving one row per album. Rows are
        // sorted newest modified first. The caller owns the cursor and must close it, and query
        // may also return null.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, selectionStr, null, sort);
        return cursor;
    }

    /**
     * 获取展示图
     *
     * @param imgPath
     * @return Bitmap，失败时为null
     */
    public static Bitmap getBitmapShowFromSd(String imgPath) {
        BitmapFactory.Options op = null;
        Bitmap bitmap = null;
        // Any exception is logged and turns into a null return. This includes a null result from
        // decodeFile for a missing or unreadable file, which makes imageZoom throw.
        try {
            // 压缩图片
            op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;
            op.inSampleSize = getSimpleSize(imgPath);
            // The decode runs with inJustDecodeBounds false, so decodeFile returns pixels, shrunk
            // by the sample rate from getSimpleSize, rather than only the dimensions.
            op.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imgPath, op);
            bitmap = imageZoom(bitmap);
        } catch (Exception e) {
            SuningLog.e("", e);
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap imageZoom(Bitmap bitMap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encoding once at quality 100 measures the bitmap's JPEG size in kilobytes; a null bitmap
        // throws here.
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageLength = baos.toByteArray();
        int imageSize = (imageLength.length / 1024);

        int size = 100;
        boolean loop = true;

        // Larger encodings start at a lower quality. Example: 2000 KB is above 1880, so the
        // quality is 40. At 200 KB or less there is no re-encoding, and the quality-100 bytes are
        // decoded as they are.
        if (imageSize > 4100) {
            size = 6;

        } else if (imageSize > 3000) {
            size = 10;

        } else if (imageSize > 2850) {
            size = 20;

        } else if (imageSize > 2500) {
            size = 30;

        } else if (imageSize > 1880) {
            size = 40;

        } else if (imageSize > 1400) {
            size = 50;

        } else if (imageSize > 1000) {
            size = 60;

        } else if (imageSize > 850) {
            size = 70;

        } else if (imageSize > 600) {
            size = 80;

        } else if (imageSize > 400) {
            size = 90;

        } else if (imageSize > 200) {
            size = 100;

        } else {
            loop = false;
        }

        if (loop) {

            // Each pass re-encodes at the current quality, then lowers it by 10, or by 2 once it
            // is 10 or less. The loop repeats only while the output exceeds 200 whole megabytes.
            // For ordinary pictures it therefore runs once at the quality chosen above, and the
            // lowered value goes unused.
            do {
                baos.reset();
                bitMap.compress(Bitmap.CompressFormat.JPEG, size, baos);
                if (size > 10) {
                    size -= 10;
                } else {
                    size -= 2;
                }

                imageLength = baos.toByteArray();
            } while (imageLength.length / 1024 / 1024 > 200);
        }
        ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());

        Bitmap bitmap = BitmapFactory.decodeStream(is, null, null);

        // Scales the bitmap so its longer side becomes 640, keeping the aspect ratio; equal sides
        // take the height branch. Example: 1280x960 becomes 640x480, and 800x800 becomes 640x640.
        // A bitmap with both sides at 640 or less is returned unscaled.
        if (bitmap.getWidth() > 640 || bitmap.getHeight() > 640) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = zoomImage(bitmap, 640, 640.0 / bitmap.getWidth() * bitmap.getHeight());
            } else {
                bitmap = zoomImage(bitmap, 640.0 / bitmap.getHeight() * bitmap.getWidth(), 640);
            }
        }
        return bitmap;
    }

    /**
     * 按文件大小计算解码时的采样率
     *
     * @param imgPath
     * @return 采样率
     */
    public static int getSimpleSize(String imgPath) {
        int simpleSize = 1;
        File file = new File(imgPath);
        // Size is measured in whole kilobytes, and a missing file has length 0, so it gets 1 (no
        // subsampling). Example: a 3000 KB file is above 2700 and gets 4, keeping about a quarter
        // of the width and height. BitmapFactory rounds values that are not powers of two down, so
        // 3 decodes like 2, and 5 or 6 like 4.
        long size = file.length() / 1024;
        if (size > 7500) {
            simpleSize = 6;
        } else if (size > 4800) {
            simpleSize = 5;
        } else if (size > 2700) {
            simpleSize = 4;
        } else if (size > 1200) {
            simpleSize = 3;
        } else if (size > 300) {
            simpleSize = 2;
        }
        return simpleSize;
    }

    /**
     * Builds a scaled copy through a Matrix with separate width and height factors and filtering
     * on; example: 1280 wide to 640 gives a factor of 0.5. The input bitmap is left as it is.
     */
    private static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        return bitmapNew;
    }
}
