/*
 * Turns index-change callbacks into a refresh of the owning fragment's data view.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.ui;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener.IndexCallback;

/**
 * IndexCallback适配器
 */
class ShopcartCallbackAdapter implements IndexCallback {

    final ShopcartFragment fragment;

    ShopcartCallbackAdapter(ShopcartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int i) {
        // The new index is ignored, so every change triggers the same refresh with the fixed
        // argument "0".
        fragment.refreshDataView("0");
    }

}
