package com.mivaro.ar.storear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 序列帧动画的显示控件。
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
