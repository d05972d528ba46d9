package com.mivaro.gameplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 加载条：图片在自身宽度内来回平移。
 */
public class TranslateImageView extends ImageView {

    private TranslateAnimation translate;

    public TranslateImageView(Context context) {
        super(context);
    }

    public TranslateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTranslate() {
        if (translate == null) {
            translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            translate.setDuration(1000);
            translate.setRepeatCount(Animation.INFINITE);
            translate.setRepeatMode(Animation.REVERSE);
        }
        startAnimation(translate);
    }

    public void stopTranslate() {
        clearAnimation();
    }

    public void release() {
        stopTranslate();
        translate = null;
        setImageDrawable(null);
    }
}
