package com.mivaro.epa_plugin.utils.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner place of the charge page, sized by the page to a strip of the screen's width.
 */
public class ImageCycleView extends FrameLayout {

    public ImageCycleView(Context context) {
        super(context);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
