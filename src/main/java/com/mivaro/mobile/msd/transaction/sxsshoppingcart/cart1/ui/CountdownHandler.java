/*
 * Turns every message posted to it into one countdown tick on the fragment, run on the thread of
 * the looper passed in.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CountdownHandler extends Handler {

    final SXSCartFragment owner;

    @Override
    public void dispatchMessage(Message msg) {
        owner.onCountdownTick();
    }

    CountdownHandler(SXSCartFragment fragment, Looper looper) {
        super(looper);
        owner = fragment;
    }
}
