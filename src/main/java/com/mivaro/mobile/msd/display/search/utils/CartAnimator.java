package com.mivaro.mobile.msd.display.search.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.msd.components.anim.OptCartAnimate;

/**
 * The category page's add-to-cart animation: the goods picture flies to the cart.
 */
public class CartAnimator {

    private final Context context;

    public CartAnimator(Context context) {
        this.context = context;
    }

    /** Flies the picture to the cart (the store of the goods, for the cart's badge). */
    public void startAnim(ImageView picture, View cart, String storeCode) {
        if (!(context instanceof Activity) || picture == null || cart == null) {
            return;
        }
        OptCartAnimate animate = new OptCartAnimate((Activity) context);
        animate.setViewParam(picture, cart, 0, 0, picture.getDrawable());
        animate.startAnimate();
    }
}
