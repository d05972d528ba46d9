/*
 * Creates a new ImageView from the given context for each request.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.msd.common.custom.view.vlayout.ViewFactory;

class ImageViewFactory implements ViewFactory {
    final HomeTabFragment fragment;

    ImageViewFactory(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the bitmap to fill the view exactly, ignoring the image's own aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
