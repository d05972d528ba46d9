package com.mivaro.mobile.msd.shopcart.information.logical;

/**
 * Sends the queued cart operations once the user has left the cart alone for INTERVALTIME
 * seconds: it counts CartManager.time down a second at a time, and at zero tells the cart page
 * (268435472) to send them.
 */
class DelayedUpdateTask implements Runnable {

    private final CartManager manager;

    DelayedUpdateTask(CartManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.time--;
        if (manager.time > 0) {
            manager.mHandler.postDelayed(this, 1000);
        } else if (manager.updateHandler != null) {
            manager.updateHandler.sendEmptyMessage(268435472);
        }
    }
}
