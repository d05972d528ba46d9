/*
 * Plain Handler subclass that keeps its Context; message handling comes from subclasses overriding
 * handleMessage.
 */
package com.mivaro.mobile.msd.shelves.cart.adapter;

import android.content.Context;
import android.os.Handler;

public class CartHandler extends Handler {
    Context context;

    public CartHandler(Context context) {
        this.context = context;
    }
}
