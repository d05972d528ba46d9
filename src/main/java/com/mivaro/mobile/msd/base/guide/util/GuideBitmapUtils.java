/*
 * Loads a resource bitmap into an image view and later releases it; a null view is ignored.
 */
package com.mivaro.mobile.msd.base.guide.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class GuideBitmapUtils {

    public static void setImageRes(ImageView imageView, int id) {
        if (imageView != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), id);
            imageView.setImageBitmap(bitmap);
        }
    }

    public static void clearImage(ImageView imageView) {
        if (imageView != null && imageView.getDrawable() != null) {
            // The drawable must be a BitmapDrawable or this cast throws; it is detached from the
            // view before recycling so the view never draws a recycled bitmap.
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            imageView.setImageDrawable(null);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
