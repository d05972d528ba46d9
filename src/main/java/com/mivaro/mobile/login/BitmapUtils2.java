package com.mivaro.mobile.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads pictures that the web page had the user pick or take.
 */
public class BitmapUtils2 {

    private BitmapUtils2() {
    }

    /**
     * @return the decoded picture, or null when the file is missing or no picture
     */
    public static Bitmap getBitmapFromSd(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
