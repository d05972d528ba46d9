package com.mivaro.mobile.msd.shopcart.information.logical;

import android.os.Handler;

/**
 * Settles the cart once its queued operations have reached the server: while some are still
 * queued they are sent, and the check repeats every 200 ms, at most settleTime times; then the
 * settlement goes out.
 */
class SettleTask implements Runnable {

    private final CartManager manager;
    private final Handler handler;
    private final String paySource;
    private final String payType;
    private boolean updateSent;

    SettleTask(CartManager manager, Handler handler, String paySource, String payType) {
        this.manager = manager;
        this.handler = handler;
        this.paySource = paySource;
        this.payType = payType;
    }

    @Override
    public void run() {
        if (!manager.getCloudCartOperates().isEmpty() && manager.settleTime > 0) {
            if (!updateSent) {
                updateSent = true;
                manager.cloudUpdate(handler, false);
            }
            manager.settleTime--;
            handler.postDelayed(this, 200);
            return;
        }
        manager.cloudSettle(handler);
    }
}
