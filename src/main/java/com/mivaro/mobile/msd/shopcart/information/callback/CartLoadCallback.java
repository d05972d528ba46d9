package com.mivaro.mobile.msd.shopcart.information.callback;

/** Told when the cart has been loaded anew (after a login, or on request). */
public interface CartLoadCallback {
    void onCartLoaded(boolean isSuccess);
}
