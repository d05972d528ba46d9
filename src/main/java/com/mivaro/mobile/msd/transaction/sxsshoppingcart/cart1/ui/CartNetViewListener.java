/*
 * Forwards network-state visibility changes to the cart fragment, logging each change and then
 * passing the same flag to setLoadingVisible2.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.NetViewListener;

class CartNetViewListener implements NetViewListener {

    final SXSCartFragment owner;

    @Override
    public void setNetViewVisible(boolean visible) {
        // The flag is logged before it is applied, so every change is recorded.
        SuningLog.d(owner.tag, (new StringBuilder()).append("onNetStateChange---").append(visible).toString());
        owner.setLoadingVisible2(visible);
    }

    CartNetViewListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}
