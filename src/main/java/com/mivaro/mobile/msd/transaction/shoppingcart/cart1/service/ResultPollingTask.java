/*
 * Polls every 200 ms until the owner's pending values are empty or its shared retryLimit runs out,
 * then requests the cart with the stored listener; e.g. retryLimit 3 with values never clearing
 * gives three re-posts before the request.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.service;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

class ResultPollingTask implements Runnable {
    SuningNetTask.OnResultListener listener;
    String itemKey;
    String itemValue;
    final CartManager owner;

    public ResultPollingTask(CartManager cartManager, SuningNetTask.OnResultListener onResultListener, String itemKey, String itemValue) {
        this.owner = cartManager;
        this.listener = onResultListener;
        this.itemKey = itemKey;
        this.itemValue = itemValue;
    }

    @Override
    public void run() {
        // Both exits send the same request, so running out of retries still refreshes the cart.
        if (this.owner.getPendingValues().size() == 0) {
            this.owner.handler.removeCallbacks(this);
            this.owner.requestCartWithSource(this.listener);
        } else if (this.owner.retryLimit == 0) {
            this.owner.handler.removeCallbacks(this);
            this.owner.requestCartWithSource(this.listener);
        } else {
            this.owner.handler.postDelayed(this, 200L);
            CartManager cartManager = this.owner;
            cartManager.retryLimit--;
        }
    }
}
