package com.mivaro.mobile.ebuy.snsdk.meteor.options;

import android.view.View;

/**
 * How to load one image: the target view, the place holder shown meanwhile (a drawable or colour
 * resource), and the size to decode to (0 for the picture's own).
 */
public class LoadOptions {

    public View targetView;
    public int placeHolderResId = -1;
    public int outputWidth;
    public int outputHeight;

    public LoadOptions into(View view) {
        targetView = view;
        return this;
    }

    public LoadOptions placeHolder(int resId) {
        placeHolderResId = resId;
        return this;
    }

    public LoadOptions setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        return this;
    }
}
