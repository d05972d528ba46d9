package com.mivaro.mobile.msd.serve.health.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mivaro.mobile.msd.serve.health.utils.DateUtils;

import java.io.ByteArrayOutputStream;

/**
 * The measure report's helpers: the member's age and the page as a picture to share.
 */
public final class HealthUtil {

    private HealthUtil() {
    }

    public static int getAge(String birthday) {
        return DateUtils.getAge(birthday);
    }

    /** The page's content drawn into a JPEG, for the share card. */
    public static byte[] captureShareImage(Activity activity) {
        View content = activity.getWindow().getDecorView();
        int width = Math.max(1, content.getWidth());
        int height = Math.max(1, content.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        content.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
