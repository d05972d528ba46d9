/*
 * Handler built with the no-argument constructor, so it is bound to the creating thread's Looper;
 * it only stores a Context.
 */
package com.mivaro.mobile.msd.shelves.adapter;

import android.content.Context;
import android.os.Handler;

public class ShelvesHandler extends Handler {
    Context context;

    public ShelvesHandler(Context context) {
        this.context = context;
    }
}
