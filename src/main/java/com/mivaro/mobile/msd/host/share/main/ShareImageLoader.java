package com.mivaro.mobile.msd.host.share.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivaro.mobile.msd.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the share picture from its address, off the main thread; the app icon when it can't.
 */
class ShareImageLoader implements Runnable {

    private final ShareActivity activity;

    ShareImageLoader(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            InputStream in = new URL(activity.imgUrl).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            bitmap = null;
        }
        activity.shareBitmap = bitmap != null ? bitmap : BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
    }
}
