/*
 * Callback that HomeDataCache runs whenever setProductInfoMap replaces or clears the product map.
 */
package com.mivaro.mobile.msd.takeaway.home.cache;

public abstract interface ProductsChangedListener {
    public abstract void onProductsChanged();
}
