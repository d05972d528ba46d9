package com.mivaro.mobile.paysdk.core.imagework;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;

public class ImageNetListener {

    /**
     * defResID shows while the image loads and stays when it fails.
     */
    public static ImageListener getImageListener(ImageView imageView, int defResID) {
        return ImageLoader.getImageListener(imageView, defResID, defResID);
    }
}
