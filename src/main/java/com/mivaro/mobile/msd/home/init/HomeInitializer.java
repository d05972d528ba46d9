package com.mivaro.mobile.msd.home.init;

import android.content.Context;

import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;

/**
 * What the home page starts once it is created: the cart is brought in step with the server, so
 * that the tabs show its count.
 */
public class HomeInitializer {

    public HomeInitializer(Context context) {
        CartManager.getInstance().cloudUpdate(null, false);
    }
}
