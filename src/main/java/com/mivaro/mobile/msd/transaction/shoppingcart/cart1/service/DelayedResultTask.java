/*
 * Countdown that re-posts itself on the owner's handler every 100 ms, decrementing the shared
 * delayState, and requests the cloud cart once it reaches zero; e.g. delayState 2 sends the
 * request on the third run.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.service;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

class DelayedResultTask implements Runnable {
    SuningNetTask.OnResultListener listener;
    final CartManager owner;

    public DelayedResultTask(CartManager cartManager, SuningNetTask.OnResultListener onResultListener) {
        this.owner = cartManager;
        this.listener = onResultListener;
    }

    @Override
    public void run() {
        if (this.owner.delayState == 0) {
            // Also clear the owner's queued delayTask before requesting.
            this.owner.handler.removeCallbacks(this.owner.delayTask);
            this.owner.requestCloudCart(this.listener, false);
            return;
        }
        this.owner.delayState--;
        this.owner.handler.postDelayed(this, 100L);
    }
}
