package com.mivaro.mobile.msd.shopcart.information.logical;

/**
 * Sends the queued cart operations once the user has left the cart alone for INTERVALTIME
 * seconds: it counts CartManager.time down a second at a time, and at zero sends them, the
 * answer going to the page that changed the cart last (the goods page's add as the cart page's
 * own edits).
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
        } else {
            manager.cloudUpdate(manager.updateHandler, false);
        }
    }
}
