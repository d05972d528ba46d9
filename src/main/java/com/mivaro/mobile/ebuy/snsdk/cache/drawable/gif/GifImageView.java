package com.mivaro.mobile.ebuy.snsdk.cache.drawable.gif;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The image cache's name for the GIF view: the same view as
 * {@link com.mivaro.mobile.ebuy.snsdk.view.gif.GifImageView}.
 */
public class GifImageView extends com.mivaro.mobile.ebuy.snsdk.view.gif.GifImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
