/*
 * Loads drawable resources into image views as bitmaps and later detaches and recycles them, so
 * the view filled by setImageFromResource must also be passed to recycleImage for its bitmap
 * memory to be released.
 */
package com.mivaro.mobile.msd.base.guide.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * GuideActivity用到图片辅助类 需要上下文，必须在activity中统一控制图片释放
 */
public class ImageUtils2 {

    /**
     * Decodes the resource at full size with the view's own resources; a null view is ignored and
     * nothing is decoded.
     */
    public static void setImageFromResource(ImageView image, int resource) {
        if (image != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(image.getResources(),
                    resource);
            image.setImageBitmap(bitmap);
        }
    }

    public static void recycleImage(ImageView image) {
        if (image == null || image.getDrawable() == null) {
            return;
        }

        // Expects a BitmapDrawable, and any other drawable type makes this cast throw; the view is
        // cleared first so it no longer draws the bitmap once recycled.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        image.setImageDrawable(null);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
